/*
 * Gives fragments the same helpers as the activity base: DataTransfer-backed navigation, toasts
 * and a reusable progress dialog. They act through the host returned by getActivity(), which must
 * be non-null when they run. Visibility changes reported through setUserVisibleHint are also
 * turned into onVisible and onInvisible calls, and onVisible runs the subclass's lazyLoad.
 */
package com.selmeza.library.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.selmeza.library.ui.MyProgressDialog;
import com.selmeza.library.utils.DataTransfer;
import com.selmeza.library.utils.Logger;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public abstract class BaseFragment extends Fragment {
	private MyProgressDialog mProgressDialog;
	/**
	 * A per-instance handler created with the fragment and bound to the thread that constructs it.
	 */
	public Handler staticHandler = new Handler();
	private static final String TAG = "BaseFragment";

	/**
	 * Fragment当前状态是否可见
	 */
	protected boolean isVisible = false;

	private Intent intent(Class<?> cls, Object... data){
		Intent intent;
		if (cls == null) {
			intent = new Intent();
		} else {
			// The intent uses the host activity as its context, while DataTransfer receives the
			// fragment itself.
			intent = new Intent(getActivity(), cls);
		}
		if (data != null && data.length > 0) {
			intent.putExtras(DataTransfer.getInstance().putForBundle(this, data));
		}
		return intent;
	}

	//数据传输方法
	public void showActivity(Class<?> cls){
		showActivity(cls, new Object[]{});
	}

	public void showActivity(Class<?> cls, Object... data){
		Intent intent = intent(cls, data);
		startActivity(intent);
	}

	public void showActivityForResult(Class<?> cls, int requestCode){
		showActivityForResult(cls, requestCode, new Object[]{});
	}

	public void showActivityForResult(Class<?> cls, int requestCode, Object... data){
		Intent intent = intent(cls, data);
		startActivityForResult(intent, requestCode);
	}

	//结束自己并跳转
	public void jump2Activity(Class<?> cls){
		jump2Activity(cls, new Object[]{});
	}

	public void jump2Activity(Class<?> cls, Object... data){
		// Finishes the whole host activity, not just this fragment, before starting the target.
		getActivity().finish();
		showActivity(cls, data);
	}

	public void setResult(int resultCode, Object... data) {
		// The result is set on the host activity, because a fragment has no setResult of its own.
		getActivity().setResult(resultCode, intent(null, data));
	}

	//toast
	public void toast(@StringRes int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	public void toast(CharSequence resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	public void toastLong(@StringRes int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
	}

	public void toastLong(CharSequence resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up button closes the whole host activity.
			getActivity().finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public MyProgressDialog showProgress() {
		if (mProgressDialog == null) {
			// Created with getContext(), so the fragment must be attached; one dialog is reused,
			// as in the activity base.
			mProgressDialog = new MyProgressDialog(getContext());
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		return mProgressDialog;
	}

	/**
	 * 自带取消功能的显示dialog进度
	 * @param requestHandle handle
	 * @return 返回自身
	 */
	public MyProgressDialog showProgress(final RequestHandle requestHandle) {
		MyProgressDialog progressDialog = showProgress();
		// Overrides the uncancelable flag set by showProgress; when the dialog is cancelled, a
		// request that is still running is cancelled with interruption.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (requestHandle != null && !requestHandle.isCancelled() && !requestHandle.isFinished()) {
					requestHandle.cancel(true);
				}
			}
		});
		return progressDialog;
	}

	public void dismissProgress(){
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	//取数据
	public List<Object> getTransferDataBundle(Intent intent){
		return DataTransfer.getAndRemove(intent);
	}

	public <T> T getTransferData(Intent intent){
		List<?> objects = getTransferDataBundle(intent);
		Logger.e(this, "list:" + objects);
		// Unchecked cast of the first object; null or empty transfer data returns null.
		if (objects != null && objects.size() > 0) {
			return (T) objects.get(0);
		}
		return null;
	}



	/**
	 * 当前fragment可见状态发生变化时会回调该方法
	 * 可见时经由{@link #onVisible()}调用{@link #lazyLoad()}
	 *
	 * @param isVisibleToUser 当前 Fragment 是否可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Reads the stored hint after super has updated it, so isVisible and the callbacks follow
		// the value just set.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}



	/**
	 * 当Fragment可见时会回调该方法
	 * 可在该回调方法里进行一些数据加载操作
	 */
	protected void onVisible() {
		// Runs on every change to visible, not only the first, so lazyLoad must tolerate repeated
		// calls; for example, hints of true, false, true call it twice.
		lazyLoad();
	}

	/**
	 * 懒加载
	 */
	protected abstract void lazyLoad();

	/**
	 * 当Fragment不可见时会回调该方法
	 */
	protected void onInvisible() {
		// Only logs by default; subclasses override it to react when the fragment is hidden.
		Logger.d("LazyLoad", "----onInVisible");
	}

}
