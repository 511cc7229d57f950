/*
 * Gives screens a shared base: every subclass layout is wrapped in a common frame with a toolbar
 * and a network banner, navigation helpers pack extra objects through DataTransfer, one reusable
 * progress dialog and toasts are offered, and permission requests go through PermissionsActivity.
 * Each instance sits in a static list from onCreate until onDestroy so that clearActivity can
 * finish them all. Subclasses must call setContentView(int) before setTitle or onResume run,
 * because the toolbar and banner fields are only assigned there.
 */
package com.selmeza.library.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeza.library.R;
import com.selmeza.library.permission.PermissionResult;
import com.selmeza.library.permission.PermissionsActivity;
import com.selmeza.library.ui.MyProgressDialog;
import com.selmeza.library.utils.DataTransfer;
import com.selmeza.library.utils.Logger;
import com.selmeza.library.utils.NetWorkUtils;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Shared by every subclass for the whole process; it holds each instance between its onCreate
	 * and onDestroy and is read only by clearActivity.
	 */
	private static List<Activity> activityList = new ArrayList<>();
	protected Toolbar toolbar;
	protected static android.os.Handler staticHandler = new android.os.Handler();
	private MyProgressDialog mProgressDialog;
	private TextView mTvNetWork;
	protected View mRootView;
	protected FrameLayout contentContainer;
	protected Window window;

	/**
	 * Receives the outcome of startPermissionsActivity; while it is null, results are dropped.
	 */
	protected PermissionResult mPermissionResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityList.add(this);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// The given layout is not installed directly: the base frame goes in first and the
		// subclass layout is inflated into contentContainer, so subclass views sit below the
		// toolbar and banner.
		super.setContentView(R.layout.activity_base);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		mTvNetWork = (TextView) findViewById(R.id.tv_network);
		mRootView = findViewById(R.id.root_view);
		contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		toolbar.setContentInsetsRelative(0, 0);
		getLayoutInflater().inflate(layoutResID, contentContainer, true);

		// The banner is shown when the reported state is null and hidden for any non-null value.
		NetWorkState.getInstance(getApplicationContext()).setOnNetWorkStateChangedListener(new NetWorkState.OnNetWorkStateChanged() {
			@Override
			public void onNetWorkStateChanged(Integer integer) {
				if (integer == null) {
					mTvNetWork.setVisibility(View.VISIBLE);
				} else {
					mTvNetWork.setVisibility(View.GONE);
				}
			}
		});
		mTvNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NetWorkUtils.setNetworkMethod(BaseActivity.this);
			}
		});
		// A root activity has nothing to go back to, so the up arrow is removed.
		if (isTaskRoot()) {
			toolbar.setNavigationIcon(null);
		}
		window = getWindow();
		// Translucent status and navigation bars need API 19, so older devices keep opaque bars.
		if (Build.VERSION.SDK_INT >= 19) {
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
			);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
			);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Also set on the toolbar, whose title setContentView cleared; toolbar is null before
		// setContentView, so calling this earlier throws.
		toolbar.setTitle(title);
	}

	/**
	 * Builds the intent used by every navigation and result helper. A null class gives an empty
	 * intent for setResult, and extras are added only when at least one object is passed; for
	 * example, showActivity(Foo.class) passes an empty array and adds no extras.
	 */
	private Intent intent(Class<?> cls, Object... data) {
		Intent intent;
		if (cls == null) {
			intent = new Intent();
		} else {
			intent = new Intent(this, cls);
		}
		if (data != null && data.length > 0) {
			intent.putExtras(DataTransfer.getInstance().putForBundle(this, data));
		}
		return intent;
	}

	public void showActivity(Class<?> cls) {
		showActivity(cls, new Object[]{});
	}

	public void showActivity(Class<?> cls, Object... data) {
		Intent intent = intent(cls, data);
		startActivity(intent);
	}

	public void showActivityForResult(Class<?> cls, int requestCode) {
		showActivityForResult(cls, requestCode, new Object[]{});
	}

	public void showActivityForResult(Class<?> cls, int requestCode, Object... data) {
		Intent intent = intent(cls, data);
		startActivityForResult(intent, requestCode);
	}

	public void jump2Activity(Class<?> cls) {
		jump2Activity(cls, new Object[]{});
	}

	public void jump2Activity(Class<?> cls, Object... data) {
		// The current screen is finished before the target starts, so the caller does not stay on
		// the back stack.
		finish();
		showActivity(cls, data);
	}

	public void setResult(int resultCode, Object... data) {
		setResult(resultCode, intent(null, data));
	}

	public void toast(@StringRes int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void toast(CharSequence resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void toastLong(@StringRes int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	public void toastLong(CharSequence resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up button closes the screen instead of navigating to a parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reuses one lazily created dialog; a dialog that is already showing is returned as is, so its
	 * cancelable flag is not reset to false.
	 */
	public MyProgressDialog showProgress() {
		if (mProgressDialog == null) {
			mProgressDialog = new MyProgressDialog(this);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		return mProgressDialog;
	}

	public MyProgressDialog showProgress(final RequestHandle requestHandle) {
		MyProgressDialog progressDialog = showProgress();
		// Made cancelable after showProgress forced it off; for example, calling showProgress()
		// while this dialog is still up leaves it cancelable, with this listener still attached.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				// Only a request that is still running is cancelled, and interruption is allowed.
				if (requestHandle != null && !requestHandle.isCancelled() && !requestHandle.isFinished()) {
					requestHandle.cancel(true);
				}
			}
		});
		return progressDialog;
	}

	public void dismissProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not outlive its window.
		dismissProgress();
		activityList.remove(this);
		super.onDestroy();

	}

	public List<Object> getTransferDataBundle(Intent intent) {
		return DataTransfer.getAndRemove(intent);
	}

	public <T> T getTransferData(Intent intent) {
		List<?> objects = getTransferDataBundle(intent);
		// Logs the retrieved list at error level on every call.
		Logger.e(this, "list:" + objects);
		// Returns the first transferred object, cast unchecked to the caller's type; a null or
		// empty list gives null, and a wrong type fails only where the result is used.
		if (objects != null && objects.size() > 0) {
			return (T) objects.get(0);
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Brings the banner in line with current connectivity each time the screen resumes,
		// separately from the listener.
		if (NetWorkUtils.isNetworkConnected(this)) {
			if (mTvNetWork.getVisibility() == View.VISIBLE) {
				mTvNetWork.setVisibility(View.GONE);
			}
		} else {
			if (mTvNetWork.getVisibility() != View.VISIBLE) {
				mTvNetWork.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	protected void clearActivity() {
		// Finishes every tracked activity, this one included; null entries are skipped.
		for (Activity activity : activityList) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	//-------------------------------权限处理开始-------------------------------------------------------------------
	public PermissionResult getPermissionResult() {
		return mPermissionResult;
	}

	public void setPermissionResult(PermissionResult mPermissionResult) {
		this.mPermissionResult = mPermissionResult;
	}

	/**
	 * 向用户申请权限
	 *
	 * @param helpMessage 解释给用户权限使用
	 * @param permissions 需要申请的权限组
	 */
	public void startPermissionsActivity(String helpMessage, String[] permissions) {
		// Passed through a static field, so it is set before the launch and overwritten by the
		// next call.
		PermissionsActivity.helpMessage = helpMessage;
		// 9999 must match the request code checked in onActivityResult.
		PermissionsActivity.startActivityForResult(this, 9999, permissions);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9999: permission request; result 1 = denied, 0 = granted
		if (requestCode == 9999) {
			// Any result code other than 0 or 1 is ignored.
			if (resultCode == 1) {
				if (mPermissionResult != null) {
					mPermissionResult.denied();
				}
			} else if (resultCode == 0) {
				if (mPermissionResult != null) {
					mPermissionResult.granted();
				}
			}
		}
	}

	//-------------------------------权限处理结束-------------------------------------------------------------------
}
