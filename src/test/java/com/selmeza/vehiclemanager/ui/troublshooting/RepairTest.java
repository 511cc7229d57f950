/*
 * Robolectric tests of the repair-report screens. openList logs in as demo, opens the report list
 * from the home icon and waits for a known report. form opens the report form from the list's
 * menu, and back hands a finished screen's result to the screen that started it, which Robolectric
 * does not do by itself. The tests file reports with a picked vehicle or a typed address, open and
 * cancel a pending report, refuse a report without a phone, retry the detail and cancel after the
 * session cookies are dropped, and show a finished report's repair notes and pictures.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.utils.GalleryDialog;

import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RepairTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private Activity list;

    @Before
    public void openList() throws Exception {
        Activity home = Harness.login("demo", "123456");
        home.findViewById(R.id.iv_troublshooting).performClick();
        list = Harness.next(home);
        Harness.waitFor(() -> Harness.texts(list).contains("报修原因:终端无法定位"));
    }

    private Activity form() throws Exception {
        shadowOf(list).clickMenuItem(1);
        return Harness.next(list);
    }

    /** Hands the finished screen's result to the screen that started it, as the system would. */
    private static void back(Activity from, Activity to) throws Exception {
        // Waits until the child screen finishes, so its result code and data are final before they
        // are read.
        Harness.waitFor(to::isFinishing);
        // The child's own intent is passed as the request, so the starter's onActivityResult is
        // matched to the request that started it.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static SearchView searchView(Activity a) {
        // Takes the first SearchView in the whole view tree, since the picker's search box is not
        // looked up by id.
        return (SearchView) Harness.find(a.getWindow().getDecorView(), v -> v instanceof SearchView);
    }

    private static View row(ListView lv, String text) {
        // Looks only at child views currently laid out, so a row scrolled off screen is not found;
        // returns the row itself, not the matching TextView, or null when nothing matches.
        for (int i = 0; i < lv.getChildCount(); i++) if (Harness.find(lv.getChildAt(i), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null) return lv.getChildAt(i);
        return null;
    }

    private static void tapRow(Activity a, int listId, String text) throws Exception {
        ListView lv = a.findViewById(listId);
        // Polls because rows exist only after the list has loaded and been laid out.
        Harness.waitFor(() -> row(lv, text) != null);
        int pos = lv.getPositionForView(row(lv, text));
        // Passes the row's adapter position and id as a real tap would; getPositionForView is used
        // because child index and adapter position differ once the list scrolls.
        lv.performItemClick(row(lv, text), pos, lv.getItemIdAtPosition(pos));
    }

    /** Files a report with a typed address and no vehicle; the list then shows it. */
    private void file(String reason) throws Exception {
        Activity form = form();
        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_address, "中华门停车场");
        type(form, R.id.et_reason, reason);
        form.findViewById(R.id.btn_submit).performClick();
        back(list, form);
        Harness.waitFor(() -> Harness.texts(list).contains("报修原因:" + reason));
    }

    @Test
    public void reportWithPickedVehicleAndTypedAddressIsListed() throws Exception {
        Activity form = form();
        form.findViewById(R.id.et_plate).performClick();
        Activity picker = Harness.next(form);
        // The picker receives the name of its caller in the who extra.
        assertEquals("车辆选择", picker.getIntent().getStringExtra("who"));
        // Narrows the vehicle list with part of the plate before the matching row is tapped.
        searchView(picker).setQuery("10104", false);
        tapRow(picker, R.id.listview, "苏A10104");
        back(form, picker);
        assertEquals("苏A10104", ((EditText) form.findViewById(R.id.et_plate)).getText().toString());

        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_address, "迈皋桥停车场");
        type(form, R.id.et_reason, "终端无信号");
        form.findViewById(R.id.btn_submit).performClick();
        back(list, form);
        assertEquals("报修已提交", ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> Harness.texts(list).contains("报修原因:终端无信号"));
        assertTrue(Harness.texts(list).contains("报修车号:苏A10104"));
    }

    @Test
    public void pendingReportOpensAndIsCancelled() throws Exception {
        file("行车记录仪不工作");
        tapRow(list, R.id.reporting_listview, "报修原因:行车记录仪不工作");
        Activity detail = Harness.next(list);
        // Waits for the state text 未受理 of a new report, which shows that the detail has loaded.
        Harness.waitFor(() -> "未受理".equals(((TextView) detail.findViewById(R.id.schedule_report)).getText().toString()));
        assertTrue(Harness.texts(detail).contains("中华门停车场"));
        // Menu item id 1 on the detail screen is the cancel action that these tests use.
        shadowOf(detail).clickMenuItem(1);
        back(list, detail);
        assertEquals("作废成功", ShadowToast.getTextOfLatestToast());
        ListView lv = list.findViewById(R.id.reporting_listview);
        Harness.waitFor(() -> {
            View row = row(lv, "报修原因:行车记录仪不工作");
            // After the cancel, the report stays in the list with the state 已作废 instead of leaving
            // it.
            return row != null && "已作废".equals(((TextView) row.findViewById(R.id.state)).getText().toString());
        });
    }

    @Test
    public void reportWithoutPhoneIsRefused() throws Exception {
        Activity form = form();
        type(form, R.id.et_address, "中华门停车场");
        type(form, R.id.et_reason, "终端离线");
        form.findViewById(R.id.btn_submit).performClick();
        Harness.waitFor(() -> true);
        // The missing phone is reported as an error on its field, and the form stays open.
        assertEquals("请输入联系电话", ((EditText) form.findViewById(R.id.et_phone)).getError().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void detailAndCancelAreRetriedAfterReLogin() throws Exception {
        file("GPS天线损坏");
        // Cookies are dropped before the detail loads and again before the cancel, so each of the
        // two requests meets an expired session and must be retried after a new login.
        HttpUtils.getClient().setCookieStore(new BasicCookieStore());
        tapRow(list, R.id.reporting_listview, "报修原因:GPS天线损坏");
        Activity detail = Harness.next(list);
        Harness.waitFor(() -> "未受理".equals(((TextView) detail.findViewById(R.id.schedule_report)).getText().toString()));
        HttpUtils.getClient().setCookieStore(new BasicCookieStore());
        shadowOf(detail).clickMenuItem(1);
        Harness.waitFor(detail::isFinishing);
        assertEquals("作废成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedReportShowsRepairAndPictures() throws Exception {
        // SIM卡欠费 is one of the reports already in the list, and it is expected to be a finished
        // one.
        tapRow(list, R.id.reporting_listview, "报修原因:SIM卡欠费");
        Activity detail = Harness.next(list);
        Harness.waitFor(() -> Harness.texts(detail).contains("已充值并重启终端"));
        ViewGroup grid = detail.findViewById(R.id.gv_img);
        // Two attachment tiles are expected; tapping the second must open a GalleryDialog that is
        // showing.
        Harness.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.iv_attachment).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GalleryDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
