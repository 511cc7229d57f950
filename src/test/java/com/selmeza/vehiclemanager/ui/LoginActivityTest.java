/*
 * Covers the login flow from the welcome screen onward. It checks fresh-install routing, that a
 * good login stores the user and enables auto-login on the next start, the server's message for a
 * bad password, local validation for an empty name, and the hidden host-address dialog. Before
 * each test, setUp brings up the backend through Harness, grants the phone-state permission and
 * keeps the default preferences so tests can read what the app stored.
 */
package com.selmeza.vehiclemanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Harness.backend();
        // Granted before any activity starts, so screens that check this permission see it as
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freshInstallOpensTheLoginScreen() throws Exception {
        Activity welcome = Harness.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // WelcomeActivity finishes itself once it has handed over to the next screen.
        assertTrue(welcome.isFinishing());
        assertTrue(Harness.next(welcome) instanceof LoginActivity);
        // A non-empty uuid must exist in default preferences after the first start.
        assertFalse(prefs.getString("uuid", "").isEmpty());
    }

    @Test
    public void goodAccountStoresTheUserAndOpensHomeThenAutoLoginSkipsTheForm() throws Exception {
        assertTrue(Harness.login("demo", "123456") instanceof HomeActivity);
        // A successful login stores the server's user id (1001 for the demo account), the password
        // and the auto-login flag.
        assertEquals("1001", prefs.getString("com.selmeza.its.ztc.appuserid", ""));
        assertEquals("123456", prefs.getString("com.selmeza.its.ztc.userpwd", ""));
        assertTrue(prefs.getBoolean("com.selmeza.feature.is_auto_login", false));

        Activity welcome = Harness.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // With those preferences in place, a fresh welcome screen goes straight to home without
        // showing the form.
        assertTrue(Harness.next(welcome) instanceof HomeActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = form("demo", "bad");
        Harness.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Only a substring of the toast is checked, because the text is the server's message
        // rather than a local string.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("密码"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login must leave auto-login off.
        assertFalse(prefs.getBoolean("com.selmeza.feature.is_auto_login", false));
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = form("", "123456");
        EditText name = login.findViewById(R.id.et_user_name);
        // The error is already on the field once the form is submitted, before any request could
        // have answered.
        assertEquals(login.getString(R.string.error_invalid_username), String.valueOf(name.getError()));
        // Advancing two seconds of looper time lets any delayed work run before asserting that no
        // screen started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eightTapsOnTheTitleOpenTheHostSetting() throws Exception {
        Activity login = Harness.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Each tap is followed by an idle so the click handler runs before the next tap; eight
        // taps are needed to open the dialog.
        for (int i = 0; i < 8; i++) {
            login.findViewById(R.id.host_address).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) Harness.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("http://127.0.0.1:1/");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address is stored exactly as typed, trailing slash included.
        assertEquals("http://127.0.0.1:1/", prefs.getString("com.selmeza.its.ztc.server_host", ""));
    }

    /**
     * Starts a fresh LoginActivity and returns whatever activity Harness.signIn returns after
     * filling in the given name and password.
     */
    private Activity form(String user, String password) {
        return Harness.signIn(Harness.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)), user, password);
    }
}
