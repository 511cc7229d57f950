/*
 * Runs a permission request as a separate screen that the caller starts with
 * startActivityForResult and reads back through the result code. onCreate finishes at once when
 * nothing is missing and otherwise asks the system. A refusal shows a non-cancelable dialog whose
 * buttons either finish as denied or send the user to the app's system settings. Two flags, saved
 * across recreation, remember a pending settings trip and a visible dialog, and onResume checks
 * the permissions again when the user comes back from settings.
 */
package com.selmeza.library.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.selmeza.library.R;

/**
 * Asks for the given permissions and always finishes with an explicit result:
 * 0 = all granted, 1 = denied. On a refusal it explains why (helpMessage) and offers the app
 * settings.
 */
public class PermissionsActivity extends Activity {
    private static final int PERMISSIONS_GRANTED = 0;
    private static final int PERMISSIONS_DENIED = 1;
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.selmeza.library.permission.extra_permission";
    private static final String STATE_FROM_SETTINGS = "com.selmeza.library.permission.state_from_settings";
    private static final String STATE_DIALOG_SHOWN = "com.selmeza.library.permission.state_dialog_shown";
    /**
     * Static and shared by every instance; when it is null or empty, the library's default help
     * text is shown.
     */
    public static String helpMessage;

    private PermissionsChecker mChecker;
    private String[] mPermissions;
    private boolean mFromSettings;
    private boolean mDialogShown;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChecker = new PermissionsChecker(this);
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null or empty permission list counts as granted, so a caller passing nothing gets
        // result 0 without any prompt.
        if (mPermissions == null || mPermissions.length == 0 || !mChecker.lacksPermissions(mPermissions)) {
            finishWith(PERMISSIONS_GRANTED);
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, mPermissions, PERMISSION_REQUEST_CODE);
        } else {
            mFromSettings = savedInstanceState.getBoolean(STATE_FROM_SETTINGS);
            if (savedInstanceState.getBoolean(STATE_DIALOG_SHOWN)) {
                showMissingPermissionDialog();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_FROM_SETTINGS, mFromSettings);
        outState.putBoolean(STATE_DIALOG_SHOWN, mDialogShown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only by the settings button, so this runs on the return from settings and not on
        // ordinary resumes; clearing the flag first makes one trip finish only once.
        if (mFromSettings) {
            mFromSettings = false;
            finishWith(mChecker.lacksPermissions(mPermissions) ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty grantResults, which the system delivers when the request is interrupted, counts
        // as a refusal; otherwise all permissions are checked again as a whole instead of reading
        // each grant entry.
        if (grantResults.length > 0 && !mChecker.lacksPermissions(mPermissions)) {
            finishWith(PERMISSIONS_GRANTED);
        } else {
            showMissingPermissionDialog();
        }
    }

    private void showMissingPermissionDialog() {
        // Recorded so that a rotation while the dialog is up shows it again from onCreate.
        mDialogShown = true;
        new AlertDialog.Builder(this)
                .setTitle(R.string.lib_permission_help)
                .setMessage(TextUtils.isEmpty(helpMessage) ? getString(R.string.lib_permission_help_text) : helpMessage)
                .setCancelable(false)
                .setNegativeButton(R.string.lib_permission_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWith(PERMISSIONS_DENIED);
                    }
                })
                .setPositiveButton(R.string.lib_permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the dialog flag and setting the settings flag leaves the final
                        // result to onResume when the user returns.
                        mDialogShown = false;
                        mFromSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a refusal.
        finishWith(PERMISSIONS_DENIED);
    }

    private void finishWith(int result) {
        // No data Intent is attached; the result code alone carries the outcome.
        setResult(result);
        finish();
    }
}
