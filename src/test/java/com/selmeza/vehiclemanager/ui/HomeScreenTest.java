/*
 * Drives the home screen reached by logging in through Harness and checks it against the backend's
 * own answers, which are fetched with Harness.api using the same account. One test compares the
 * count tiles and the once-only expired-vehicle reminder, one taps each entry point and checks
 * which activity starts, and one picks an offline-alarm hour and reads it back from per-user
 * preferences. Because the reminder dialog can open over any home screen, the tests locate dialogs
 * by their content or reset the dialog record.
 */
package com.selmeza.vehiclemanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.analyze.AnalyzeActivity;
import com.selmeza.vehiclemanager.ui.inspect.InspectionListActivity;
import com.selmeza.vehiclemanager.ui.message.MsgCenterActivity;
import com.selmeza.vehiclemanager.ui.monitoring.MonitoringActivity;
import com.selmeza.vehiclemanager.ui.notification.NoticeListActivity;
import com.selmeza.vehiclemanager.ui.others.FavoriteVehicleActivity;
import com.selmeza.vehiclemanager.ui.others.ModifyPwdActivity;
import com.selmeza.vehiclemanager.ui.task.TaskActivity;
import com.selmeza.vehiclemanager.ui.troublshooting.ReportingListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }


    @Test
    public void homeShowsTheStandInCountsAndTheExpiredCountOnce() throws Exception {
        Activity home = Harness.login("demo", "123456");
        assertTrue(home instanceof HomeActivity);
        // Expected numbers come from the same endpoint the screen reads, so the assertions follow
        // whatever the backend returns rather than fixed values.
        JsonObject d = Harness.api("demo", "123456", "gps/searchRept/currentDeptHostNumOverView", "{}").getAsJsonObject("detail");
        TextView total = home.findViewById(R.id.tv_total_num);
        // "--" is the tile text before the response is applied; waiting for it to change avoids
        // reading the placeholder.
        Harness.waitFor(() -> !"--".equals(total.getText().toString()));
        assertEquals(d.get("totalNum").getAsString(), total.getText().toString());
        assertEquals(d.get("onlineNum").getAsString(), Harness.text(home, R.id.tv_online_num));
        assertEquals(d.get("staticNum").getAsString(), Harness.text(home, R.id.tv_static));
        assertEquals(d.get("overspeedNum").getAsString(), Harness.text(home, R.id.tv_overspeed));
        assertEquals(d.get("offlineNum").getAsString(), Harness.text(home, R.id.tv_offline_num));
        // The rate tile appends a percent sign, e.g. an onlineRate of 87.5 must display as
        // "87.5%".
        assertEquals(d.get("onlineRate").getAsString() + "%", Harness.text(home, R.id.tv_online_rate));
        String sysName = android.preference.PreferenceManager.getDefaultSharedPreferences(home).getString("com.selmeza.its.ztc.appSysName", "");
        // Checked non-empty so the next assertion cannot pass by comparing two empty strings.
        assertFalse(sysName.isEmpty());
        assertEquals(sysName, Harness.text(home, R.id.tv_appsysname));

        String expired = Harness.api("demo", "123456", "gps/searchRept/serchHostInvalodTimeCount", "{}").get("detail").getAsString();
        // The reminder opens asynchronously after its own request, so its arrival is polled rather
        // than assumed.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only containment is checked: the message wraps the count in surrounding text.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(expired));
        dialog.dismiss();
        // After the reset, getLatestDialog returns null unless a new dialog is shown, which the
        // second start below relies on.
        ShadowDialog.reset();
        Activity again = Harness.start(new Intent(home, HomeActivity.class));
        // Waiting until the second home screen has loaded its counts gives any reminder request
        // time to finish before asserting that none appeared.
        Harness.waitFor(() -> !"--".equals(Harness.text(again, R.id.tv_total_num)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        Activity home = Harness.login("demo", "123456");
        // Each pair maps a tappable view id to the activity class it must start; two different ids
        // lead to FavoriteVehicleActivity.
        Object[][] entries = {{R.id.iv_monitoring, MonitoringActivity.class}, {R.id.iv_analyze, AnalyzeActivity.class},
                {R.id.iv_message, MsgCenterActivity.class}, {R.id.iv_troublshooting, ReportingListActivity.class},
                {R.id.btn_task_more, TaskActivity.class}, {R.id.ll_change_pwd, ModifyPwdActivity.class},
                {R.id.btn_more, FavoriteVehicleActivity.class}, {R.id.rl_vehicle_info1, FavoriteVehicleActivity.class},
                {R.id.ll_notice, NoticeListActivity.class}, {R.id.ll_inspection, InspectionListActivity.class}};
        for (Object[] e : entries) {
            home.findViewById((Integer) e[0]).performClick();
            // Idling the main looper runs work the click posted before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // Each Harness.next call takes the next activity started from home, so every click is
            // matched with exactly one started screen.
            Activity screen = Harness.next(home);
            assertEquals(e[1], screen.getClass());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void offlineAlarmHoursAreStoredAsIntInTheUsersPrefs() throws Exception {
        Activity home = Harness.login("demo", "123456");
        home.findViewById(R.id.ll_clock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the expired-vehicle reminder may open over it at any moment: pick the dialog with the hour list
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null).findFirst().get();
        // Selects position 2 with id 2; the assertions below expect the stored hour value to be 2.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Context app = RuntimeEnvironment.getApplication();
        // The per-user preference file is named by the user id kept in default preferences.
        String userId = android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("com.selmeza.its.ztc.userid", "");
        // The default of -1 tells a missing key apart from a stored value, and getInt fails if the
        // value was stored with another type.
        assertEquals(2, app.getSharedPreferences(userId, Context.MODE_PRIVATE).getInt("alarm_time", -1));
        assertEquals("2小时", Harness.text(home, R.id.tv_alarm_time));
    }
}
