/*
 * Robolectric tests of the change-password screen. A successful change stores the new password in
 * the default shared preferences, and exit then clears auto-login and lets the user log in with
 * the new password. A wrong old password shows the server's message in a toast and leaves the
 * stored password unchanged.
 */
package com.selmeza.vehiclemanager.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.HomeActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }


    @Test
    public void changePasswordThenLogOutAndLogInWithTheNewOne() throws Exception {
        Activity home = Harness.login("jiangbei", "123456");
        home.findViewById(R.id.ll_change_pwd).performClick();
        // Runs the work queued on the main looper so that the screen started by the click can be
        // picked up by Harness.next.
        shadowOf(Looper.getMainLooper()).idle();
        Activity modify = Harness.next(home);
        fill(modify, "123456", "654321");
        Harness.waitFor(modify::isFinishing);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // The password is read with an empty default, so a missing value fails the comparison
        // instead of throwing.
        assertEquals("654321", prefs.getString("com.selmeza.its.ztc.userpwd", ""));

        home.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = Harness.next(home);
        assertTrue(login instanceof LoginActivity);
        // The default is true, so this passes only if exit stored false under this key.
        assertFalse(prefs.getBoolean("com.selmeza.feature.is_auto_login", true));
        // The finally block sends a modifyPwd request for jiangbei straight through the API,
        // logged in with the new password, whether or not the login assertion passed.
        try {
            assertTrue(Harness.login("jiangbei", "654321") instanceof HomeActivity);
        } finally {
            Harness.api("jiangbei", "654321", "gps/user/modifyPwd",
                    "{\"appUserName\":\"jiangbei\",\"oldPwd\":\"c33367701511b4f6020ec61ded352059\",\"newPwd\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        }
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessageAndKeepsThePassword() throws Exception {
        Activity home = Harness.login("demo", "123456");
        Activity modify = Harness.start(new Intent(home, ModifyPwdActivity.class));
        fill(modify, "wrong", "654321");
        Harness.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored value is still the password demo logged in with, so a refused change writes
        // nothing.
        assertEquals("123456", PreferenceManager.getDefaultSharedPreferences(home).getString("com.selmeza.its.ztc.userpwd", ""));
    }

    /**
     * Types the same new password into both new-password fields, so only the old password can be
     * wrong, then submits and idles the main looper.
     */
    private static void fill(Activity modify, String old, String pwd) {
        ((TextView) modify.findViewById(R.id.et_old_pwd)).setText(old);
        ((TextView) modify.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((TextView) modify.findViewById(R.id.et_new_pwd2)).setText(pwd);
        modify.findViewById(R.id.ib_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
