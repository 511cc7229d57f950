/*
 * Robolectric tests of the task screens. They open the list from home, publish a task through the
 * add screen, then open, edit and delete it; they also refuse an end date before the start and
 * load the lists after the session cookies are dropped. Each test logs in as demo. openTasks
 * builds TaskActivity under a controller held in a field so that close can destroy it, and the
 * helpers add, pick, row and tab act on dialogs, rows and tabs as a user would. The tall screen
 * size is set for the whole class; row finds only titles that are shown.
 */
package com.selmeza.vehiclemanager.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;

import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TaskTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private Activity home;
    private ActivityController<TaskActivity> controller;

    @Before
    public void login() throws Exception {
        home = Harness.login("demo", "123456");
    }

    /** Destroys the task screen, so its lists leave the EventBus before the next test. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private Activity openTasks() throws Exception {
        home.findViewById(R.id.btn_task_more).performClick();
        // A one-slot array lets the lambda store the intent it polls for, since a local variable
        // used inside a lambda must be effectively final.
        Intent[] next = new Intent[1];
        Harness.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // Robolectric does not launch the recorded intent, so the activity is built from it under
        // a controller; setup takes it through create, start and resume.
        controller = Robolectric.buildActivity(TaskActivity.class, next[0]).setup();
        Activity tasks = controller.get();
        // Waits until a task that is already present on the server appears, as the sign that the
        // list has loaded.
        Harness.waitFor(() -> Harness.texts(tasks).contains("寻找白色厢式货车"));
        return tasks;
    }

    /** Publishes a task through the add screen: start today, end in two days. */
    private void add(Activity tasks, String title) throws Exception {
        // Clicks the menu item with id 1, which is expected to open the add screen that
        // Harness.next then returns.
        shadowOf(tasks).clickMenuItem(1);
        Activity add = Harness.next(tasks);
        ((TextView) add.findViewById(R.id.et_title)).setText(title);
        ((TextView) add.findViewById(R.id.et_contact)).setText("张明");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.radio_yes).performClick();
        // Start is today and end is two days later, as offsets 0 and 2 passed to pick.
        pick(add.findViewById(R.id.img_start), 0);
        pick(add.findViewById(R.id.img_end), 2);
        add.findViewById(R.id.btn_submit).performClick();
        Harness.waitFor(add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> Harness.texts(tasks).contains(title));
    }

    private static void pick(View icon, int days) throws Exception {
        icon.performClick();
        // The condition is true from the start, so the wait ends at its first check; the dialog
        // that the click showed is then read as the latest dialog.
        Harness.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Example: with days = 2 on the 30th of a 31-day month, Calendar rolls over to the 1st of
        // the next month, and year, month and day are all read from that adjusted calendar.
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePicker picker = (DatePicker) Harness.find(dialog.getWindow().getDecorView(), v -> v instanceof DatePicker);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirms through the button labelled 确定 found in the dialog's view tree, so the chosen
        // date is delivered as a tap would deliver it.
        Harness.find(dialog.getWindow().getDecorView(), v -> v instanceof Button && "确定".equals(((Button) v).getText().toString())).performClick();
    }

    private static View row(Activity a, String title) {
        // Matches only a shown TextView whose text equals the title and returns its parent;
        // callers go one more level up to reach the view that takes clicks or holds the buttons.
        View t = Harness.find(a.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView && title.equals(((TextView) v).getText().toString()));
        return (View) t.getParent();
    }

    private static void tab(Activity tasks, int i) throws Exception {
        ((android.support.design.widget.TabLayout) tasks.findViewById(R.id.task_tabs)).getTabAt(i).select();
        Harness.waitFor(() -> true);
    }

    @Test
    public void addedTaskIsInAllAndMineAndOpensItsDetail() throws Exception {
        Activity tasks = openTasks();
        add(tasks, "寻找红色轿车");
        ((View) row(tasks, "寻找红色轿车").getParent()).performClick();
        Activity info = Harness.next(tasks);
        assertTrue(Harness.texts(info).containsAll(java.util.Arrays.asList("寻找红色轿车", "找车", "13800000001")));
        tab(tasks, 1);
        Harness.waitFor(() -> Harness.texts(tasks).contains("寻找红色轿车"));
        // A task that is in the all list but absent from tab 1 shows that the second tab is
        // filtered and is not the same list.
        assertFalse(Harness.texts(tasks).contains("寻找遗失物品失主"));
    }

    @Test
    public void editedTaskShowsItsNewTitle() throws Exception {
        Activity tasks = openTasks();
        add(tasks, "寻找蓝色货车");
        tab(tasks, 1);
        ((View) row(tasks, "寻找蓝色货车").getParent()).findViewById(R.id.btnModify).performClick();
        Activity edit = Harness.next(tasks);
        assertEquals("修改资讯", edit.getTitle().toString());
        // A start three days from today falls after the end two days out that add set, so the
        // screen refuses it with the toast checked below.
        pick(edit.findViewById(R.id.img_start), 3); // after the end it was published with
        assertEquals("开始时间大于结束时间", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_title)).setText("寻找蓝色厢式货车");
        edit.findViewById(R.id.btn_submit).performClick();
        Harness.waitFor(edit::isFinishing);
        // The new title must appear and the old one must be gone, so a copy added next to the
        // original would not pass.
        Harness.waitFor(() -> Harness.texts(tasks).contains("寻找蓝色厢式货车") && !Harness.texts(tasks).contains("寻找蓝色货车"));
    }

    @Test
    public void deletedTaskLeavesBothLists() throws Exception {
        Activity tasks = openTasks();
        add(tasks, "寻找黑色面包车");
        tab(tasks, 1);
        ((View) row(tasks, "寻找黑色面包车").getParent()).findViewById(R.id.btnDelete).performClick();
        Harness.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !Harness.texts(tasks).contains("寻找黑色面包车"));
        tab(tasks, 0);
        // Back on tab 0, the deleted task is gone while a known task remains, which shows the list
        // reloaded rather than emptied.
        Harness.waitFor(() -> !Harness.texts(tasks).contains("寻找黑色面包车") && Harness.texts(tasks).contains("寻找白色厢式货车"));
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        Activity tasks = openTasks();
        shadowOf(tasks).clickMenuItem(1);
        Activity add = Harness.next(tasks);
        ((TextView) add.findViewById(R.id.et_title)).setText("寻找目击者");
        ((TextView) add.findViewById(R.id.et_contact)).setText("张明");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.radio_no).performClick();
        pick(add.findViewById(R.id.img_start), 0);
        // An end one day before today's start is refused with a toast, so no end date is set and
        // submit then asks for one.
        pick(add.findViewById(R.id.img_end), -1);
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.btn_submit).performClick();
        Harness.waitFor(() -> true);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void expiredSessionLogsInAgainAndLoadsTheLists() throws Exception {
        // An empty cookie store drops the session before the lists load, so the screen must log in
        // again to load tab 1.
        HttpUtils.getClient().setCookieStore(new BasicCookieStore());
        Activity tasks = openTasks();
        tab(tasks, 1);
        Harness.waitFor(() -> Harness.texts(tasks).contains("寻找目击者"));
    }
}
