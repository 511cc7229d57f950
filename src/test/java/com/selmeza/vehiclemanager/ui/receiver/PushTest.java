/*
 * Robolectric tests of pushed alerts. loginAndConnect logs in as jiangbei, builds the message
 * service from the start intent that the login queued, waits until the push server reports user
 * 1003 logged in, and opens the message centre; stop destroys the service after each test. One
 * test adds a message on the backend and expects a system notification plus new-message badges on
 * the centre row and on home. The other switches one alert type off and expects no notification.
 */
package com.selmeza.vehiclemanager.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.selmeza.stubserver.PushServer;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.message.MsgCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private PushServer push;
    private ServiceController<MsgReceiverService> service;
    private Activity home;
    private Activity centre;

    /** Logs in as jiangbei (no unread messages); the login starts the push service, which registers and logs in to the push stand-in. */
    @Before
    public void loginAndConnect() throws Exception {
        push = Harness.push();
        home = Harness.login("jiangbei", "123456");
        // Robolectric only records service starts, so the test reads the queued intent and builds
        // the service itself; create runs its onCreate.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MsgReceiverService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MsgReceiverService.class, started).create();
        Harness.waitFor(() -> push.isLoggedIn("1003"));
        centre = Harness.start(new Intent(app, MsgCenterActivity.class));
        // Waits until one row's progress bar is GONE before any test reads or clicks the rows.
        Harness.waitFor(() -> Harness.row(centre, "报警申诉").findViewById(R.id.msg_item_probar).getVisibility() == View.GONE);
    }

    @After
    public void stop() {
        service.destroy();
    }

    @Test
    public void pushedAlertBecomesNotificationAndBadges() throws Exception {
        View badge = Harness.row(centre, "非规定时间行驶").findViewById(R.id.msg_item_new_img);
        View homeBadge = home.findViewById(R.id.msg_new);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, homeBadge.getVisibility());
        Harness.backend().addMessage("1003", "0114", "非规定时间行驶", "苏A20201 非规定时间行驶");
        // The notification and both badges are checked in one condition, so the wait ends only
        // when all three have been updated.
        Harness.waitFor(() -> notifications().size() == 1 && badge.getVisibility() == View.VISIBLE && homeBadge.getVisibility() == View.VISIBLE);
        assertEquals("苏A20201 非规定时间行驶", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void switchedOffTypeGivesNoNotification() throws Exception {
        // Clicks the menu item with id Menu.FIRST before pressing the row's split button; the test
        // then expects that alert type to be switched off.
        shadowOf(centre).clickMenuItem(Menu.FIRST);
        Harness.row(centre, "疲劳驾驶").findViewById(R.id.msg_item_splitbutton).performClick();
        // Counts acks before the message is added, so the wait below ends once the push was
        // acknowledged; only then does an empty notification list show suppression rather than a
        // delivery still in flight.
        int acks = push.acks();
        Harness.backend().addMessage("1003", "0150", "疲劳驾驶", "苏A20201 疲劳驾驶");
        Harness.waitFor(() -> push.acks() > acks);
        assertTrue(notifications().isEmpty());
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
