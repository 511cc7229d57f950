/*
 * Drives the alarm screens under Robolectric, starting each test from the alarm list that
 * openAlarms opens for vehicle 101 over the last 360 days. Tests then use tab to pick a list page,
 * or open to reach a single alarm. The helpers read what the UI shows: rows and footer read
 * adapter views, count reads map overlays, toolbarHas reads the toolbar menu, and appeal drives
 * the appeal dialog. After clicks whose effects are posted, the main looper is idled by hand.
 * Harness.quiesce runs after every test.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.utils.DataTransfer;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.AlertInfo;
import com.selmeza.vehiclemanager.request.ReqAlertList;
import com.selmeza.vehiclemanager.widget.CustomListView;

import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    /**
     * Kept as a field so listSurvivesBeingRestoredFromParcelledState can pass the same controller
     * to Harness.revive; alarms is the activity it built.
     */
    private ActivityController<AlertDetailListActivity> controller;
    private Activity alarms;

    /** As the map panel's 告警 button: [request for one vehicle over 360 days, dept, plate]. */
    @Before
    public void openAlarms() throws Exception {
        Harness.login("demo", "123456");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ReqAlertList req = new ReqAlertList();
        req.setHostIds(new int[]{101});
        // The L keeps the product in long arithmetic: 360 * 86400000 is 31,104,000,000 ms, past
        // the int limit of about 2.1 billion, so int operands would overflow before the
        // subtraction.
        req.setWarnTimeBegin(f.format(new Date(System.currentTimeMillis() - 360L * 86400000)));
        req.setWarnTimeEnd(f.format(new Date()));
        req.setWarnTypes(AlertInfo.ALERT_TYPE_LIST);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AlertDetailListActivity.class)
                .putExtras(DataTransfer.getInstance().putForBundle(this, req, "一车队", "苏A10101"));
        // setup() takes the activity through create, start, resume and visible, so the view pager
        // and its first fragments exist before any test runs.
        controller = Robolectric.buildActivity(AlertDetailListActivity.class, i).setup();
        alarms = controller.get();
    }

    @Test
    public void tabsListEachTypeAndDateRangeNarrows() throws Exception {
        ListView speed = tab(alarms, 0);
        // Each row text is the alert_detail_item_content view of its adapter item; the speed tab
        // holds two of them.
        Harness.waitFor(() -> rows(speed).size() == 2);
        assertTrue(rows(speed).get(0).contains("报警类型：超速"));
        assertEquals("已获取全部数据", footer(speed));
        ((CustomListView) speed).onScrollStateChanged(speed, 0); // idle at the end: the last page asks for no more
        shadowOf(Looper.getMainLooper()).idle();
        // The footer text is the same after the idle scroll at the end, so reaching the last row
        // leaves the end state in place.
        assertEquals("已获取全部数据", footer(speed));
        int[] counts = {2, 1, 1, 3}; // 超速 / 禁行 / 越界 / the rest of the list (疲劳, 吸烟, 禁区)
        // The loop starts at 1 because tab 0 was checked above, and counts[0] only restates its 2
        // rows. Selecting each tab in turn creates its fragment, so its list can fill.
        for (int t = 1; t < 4; t++) {
            ListView lv = tab(alarms, t);
            // Copied into an effectively final local so the lambda can capture it, since t changes
            // on each pass.
            int n = counts[t];
            Harness.waitFor(() -> rows(lv).size() == n);
        }
        // Goes back to tab 0 before filtering, because the final check reads the speed list.
        tab(alarms, 0);
        // Menu.FIRST is 1, so this clicks the item with id 2. The picker it shows is a framework
        // DialogFragment tagged "dialog", so it is found through getFragmentManager, not the
        // support manager.
        shadowOf(alarms).clickMenuItem(android.view.Menu.FIRST + 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) alarms.getFragmentManager().findFragmentByTag("dialog");
        // 3600000 ms is one hour, so this is the date of an hour ago. Just after midnight that is
        // yesterday's date, which still matches the alarm raised an hour earlier.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3600000));
        ((TextView) picker.getView().findViewById(R.id.tv_startTime)).setText(day);
        ((TextView) picker.getView().findViewById(R.id.tv_endTime)).setText(day);
        // With start and end set to the same day, the list narrows to that day's alarms.
        picker.getView().findViewById(R.id.btn_ok).performClick();
        Harness.waitFor(() -> rows(speed).size() == 1); // the overspeed of an hour ago, not the one of 30 hours ago
    }

    @Test
    public void alarmOpensWithTrackAreaAndEvidence() throws Exception {
        Activity alarm = open(2, 0); // 越界 on route A1, one picture
        assertEquals("越界提醒  苏A10101", alarm.getTitle().toString());
        // text_page reads current page over total, so a single picture gives 1/1.
        assertEquals("1/1", ((TextView) alarm.findViewById(R.id.text_page)).getText().toString());
        // One polygon and two polylines are expected; count filters the map's overlays by class.
        Harness.waitFor(() -> count(alarm, Polygon.class) == 1 && count(alarm, Polyline.class) == 2);
        // page reaches the first fragment's view through the pager adapter's getItem.
        assertEquals(View.VISIBLE, page(alarm, 0).findViewById(R.id.img_url).getVisibility());
        assertFalse(toolbarHas(alarm, R.id.action_inspect)); // no recorded clip
    }

    @Test
    public void evidenceSurvivesBeingRestoredFromParcelledState() throws Exception {
        // The second AlarmRouteOverlayActivity reuses the intent of an opened alarm, so both start
        // from the same extras.
        Intent i = open(2, 0).getIntent();
        Activity again = Harness.revive(Robolectric.buildActivity(AlarmRouteOverlayActivity.class, i).setup());
        // The restored page 0 is found by the tag FragmentPagerAdapter gives its fragments
        // ("android:switcher:", pager id, position). This reads the fragment the manager holds
        // after revival, rather than calling getItem through page().
        View restored = ((FragmentActivity) again).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        assertEquals(View.VISIBLE, restored.findViewById(R.id.img_url).getVisibility());
    }

    @Test
    public void evidenceClipPlaysWhenItsPageIsSelected() throws Exception {
        Activity alarm = open(0, 0); // overspeed of an hour ago: two pictures and a clip
        TextView pageNo = alarm.findViewById(R.id.text_page);
        // Three pages, two pictures and then the clip, so the clip sits at page index 2.
        assertEquals("1/3", pageNo.getText().toString());
        PLVideoTextureView clip = page(alarm, 2).findViewById(R.id.videoView);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.isPlaying()); // held on its first frame until shown
        ((ViewPager) alarm.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Both the counter and the playing state are checked right after setCurrentItem, with no
        // idle in between.
        assertEquals("3/3", pageNo.getText().toString());
        assertTrue(clip.isPlaying());
    }

    @Test
    public void recordedVideoOpensFromTheMenu() throws Exception {
        Activity alarm = open(0, 0);
        assertTrue(toolbarHas(alarm, R.id.action_inspect));
        shadowOf(alarm).clickMenuItem(R.id.action_inspect);
        Activity replay = Harness.next(alarm);
        // The replay intent carries the clip address under "appUrl"; only its ending is checked.
        assertTrue(replay.getIntent().getStringExtra("appUrl").endsWith("/files/9001_2.mp4"));
        PLVideoTextureView player = replay.findViewById(R.id.VideoView);
        assertTrue(player.isPlaying());
        // After a click on img_bf and an idle, the player that was playing has stopped.
        replay.findViewById(R.id.img_bf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }

    @Test
    public void appealIsStoredAndAnEmptyOneRefused() throws Exception {
        Activity alarm = open(2, 0);
        // Each appeal call clicks the menu again and uses the latest dialog, so the refused empty
        // text does not block the second appeal.
        appeal(alarm, "");
        assertEquals("申诉内容不能为空", ShadowToast.getTextOfLatestToast());
        appeal(alarm, "按规定线路绕行施工路段");
        // The success toast goes through Harness.waitFor, while the empty-text refusal is already
        // there after one idle.
        Harness.waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void appealAfterAnExpiredSessionIsSentAfterLoggingInAgain() throws Exception {
        Activity alarm = open(3, 0); // 疲劳驾驶
        Harness.waitFor(() -> count(alarm, Overlay.class) > 0);
        // The overlay count is taken once drawing has begun, as the baseline for the check after
        // the appeal.
        int drawn = count(alarm, Overlay.class);
        // A new BasicCookieStore is empty, so the shared HTTP client sends no session cookie with
        // the appeal.
        HttpUtils.getClient().setCookieStore(new BasicCookieStore());
        appeal(alarm, "已按时休息");
        Harness.waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(drawn, count(alarm, Overlay.class)); // the track is not drawn again
    }

    @Test
    public void listSurvivesBeingRestoredFromParcelledState() throws Exception {
        // Waits for the first tab's two rows before reviving, so revival comes after the first
        // load.
        Harness.waitFor(() -> rows(tab(alarms, 0)).size() == 2);
        Activity again = Harness.revive(controller);
        assertFalse(again.isFinishing());
        // Tab 2 is first selected on the revived activity, so its single row is loaded there.
        ListView lv = tab(again, 2);
        Harness.waitFor(() -> rows(lv).size() == 1);
        assertTrue(rows(lv).get(0).contains("报警类型：越界"));
    }

    /**
     * Selects page i and idles so the pager creates that page's fragment, then finds the fragment
     * by FragmentPagerAdapter's tag. If i is not a page of the pager, findFragmentByTag returns
     * null and getView throws.
     */
    private static ListView tab(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i)
                .getView().findViewById(R.id.listview);
    }

    /**
     * Reads the texts of the positions that come before the footers. For example, with 2 items and
     * one footer, getCount is 3 and k runs over 0 and 1. Each view is built fresh by getView with
     * no convertView.
     */
    private static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int k = 0; k < lv.getAdapter().getCount() - lv.getFooterViewsCount(); k++) {
            out.add(((TextView) lv.getAdapter().getView(k, null, lv).findViewById(R.id.alert_detail_item_content)).getText().toString());
        }
        return out;
    }

    /**
     * Joins the texts of the adapter's last view, which is the footer whenever the list has one.
     */
    private static String footer(ListView lv) {
        return String.join("", Harness.texts(lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)));
    }

    /**
     * Waits until the tab has more rows than row, then clicks that row's freshly built view with
     * its position as both position and id. Returns the activity this starts.
     */
    private Activity open(int tab, int row) throws Exception {
        ListView lv = tab(alarms, tab);
        Harness.waitFor(() -> rows(lv).size() > row);
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        return Harness.next(alarms);
    }

    /**
     * Asks the pager's adapter for item i and returns that fragment's view.
     */
    private static View page(Activity alarm, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) alarm.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    /**
     * Counts the overlays on bmapView's map that are instances of kind; for example, Overlay.class
     * counts them all.
     */
    private static int count(Activity alarm, Class<? extends Overlay> kind) {
        int n = 0;
        for (Overlay o : ((MapView) alarm.findViewById(R.id.bmapView)).getMap().getOverlays()) if (kind.isInstance(o)) n++;
        return n;
    }

    /**
     * Idles first, so a menu that was invalidated is rebuilt before the lookup; an item that is
     * absent reads as false.
     */
    private static boolean toolbarHas(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id) != null;
    }

    /**
     * Clicks menu id 2, writes text into et_remark of the latest dialog and presses its positive
     * button, then idles so the click's toast shows. The latest dialog must be an AppCompat
     * AlertDialog, or the cast throws.
     */
    private static void appeal(Activity alarm, String text) {
        shadowOf(alarm).clickMenuItem(android.view.Menu.FIRST + 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_remark)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
