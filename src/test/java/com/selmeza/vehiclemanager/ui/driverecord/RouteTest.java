/*
 * Checks the trip record of vehicle 101 for the day before today. openYesterday opens the record
 * list with plate and host id, can first try the day after, then clicks one day back and waits for
 * rows. Tests then read row texts through rowTexts, narrow the day by a time range, or open a trip
 * and drive its replay with the start, speed and stop controls on the main looper's clock. login
 * runs before each test and Harness.quiesce after it. list and rows are set only by openYesterday,
 * so tests use them only after calling it.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.selmeza.library.utils.DataTransfer;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.monitoring.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    /**
     * ISO yyyy-MM-dd text of the day before today, computed per test instance. It must match the
     * date label and is the prefix of the picker times.
     */
    private final String yesterday = LocalDate.now().minusDays(1).toString();
    private Activity list;
    private ListView rows;

    @Before
    public void login() throws Exception {
        Harness.login("demo", "123456");
    }

    @Test
    public void mapPanelOpensTheRecordAndTheAlarms() throws Exception {
        // The map gets a one-element host-id array through DataTransfer.
        Activity map = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtras(DataTransfer.getInstance().putForBundle(this, new int[]{101})));
        Harness.waitFor(() -> map.findViewById(R.id.rl_bottom).isShown()); // one vehicle: its panel opens
        map.findViewById(R.id.ll_path).performClick();
        assertEquals("行驶记录  苏A10101", Harness.next(map).getTitle().toString());
        // Each click is followed by Harness.next before the next one, so each title checked
        // belongs to the activity its own button opened.
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.ll_alarm).performClick();
        Activity alarms = Harness.next(map);
        assertEquals("车辆报警信息 苏A10101", alarms.getTitle().toString());
    }

    /** The map panel's 轨迹 button: transfer [plate, hostId]; then the day before today (a full day of driving). */
    private void openYesterday(boolean tryTomorrow) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RouteListActivity.class)
                .putExtras(DataTransfer.getInstance().putForBundle(this, "苏A10101", 101));
        list = Harness.start(i);
        rows = list.findViewById(R.id.listView_jl);
        // Reset so that a toast from an earlier step cannot satisfy the wait, which passes on the
        // main layout showing or on any fresh toast.
        ShadowToast.reset();
        Harness.waitFor(() -> list.findViewById(R.id.layout_main).isShown() || ShadowToast.getTextOfLatestToast() != null);
        // The date label is still yesterday after a single reduce click in
        // dayShowsTheTripsCutAtStops, so the refused add click leaves the date where it was.
        if (tryTomorrow) {
            list.findViewById(R.id.imageview_date_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("选择时间大于当前时间，车辆没有轨迹记录！", ShadowToast.getTextOfLatestToast());
        }
        list.findViewById(R.id.imageview_date_reduce).performClick();
        // A count above zero means at least one trip row has arrived for the new day.
        Harness.waitFor(() -> rows.getCount() > 0);
    }

    @Test
    public void dayShowsTheTripsCutAtStops() throws Exception {
        openYesterday(true);
        assertEquals(yesterday, ((TextView) list.findViewById(R.id.stroketextView_date)).getText().toString());
        // route 新街口-鼓楼-南京站-玄武湖-中山门, driven backwards on odd days, with a stop at each place
        String[] places = {"中山门", "玄武湖", "南京站", "鼓楼", "新街口"};
        // Five places give four trips, each from places[k] to places[k+1]: row 0 runs 中山门 to 玄武湖
        // and row 3 runs 鼓楼 to 新街口.
        assertEquals(4, rows.getCount());
        for (int k = 0; k < 4; k++) {
            // Index 2 of rowTexts is a row's start place and index 4 its end place.
            List<String> t = rowTexts(k);
            assertEquals(places[k], t.get(2));
            assertEquals(places[k + 1], t.get(4));
        }
        // The day header shows the first and last places of the day.
        assertEquals("中山门", ((TextView) list.findViewById(R.id.textView_qi_add)).getText().toString());
        assertEquals("新街口", ((TextView) list.findViewById(R.id.textView_zhong_add)).getText().toString());
    }

    @Test
    public void timeRangeKeepsTheTripsInside() throws Exception {
        openYesterday(false);
        // Menu.FIRST + 1, id 2, opens the time picker tagged "dialog".
        shadowOf(list).clickMenuItem(android.view.Menu.FIRST + 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) list.getFragmentManager().findFragmentByTag("dialog");
        TextView from = picker.getView().findViewById(R.id.tv_startTime), to = picker.getView().findViewById(R.id.tv_endTime);
        from.setText(yesterday + " 11:00");
        to.setText(yesterday + " 07:00");
        picker.getView().findViewById(R.id.btn_ok).performClick();
        // Asserted without idling, so the refusal toast appears within the click itself.
        assertEquals("开始时间大于结束时间，请重新选择", ShadowToast.getTextOfLatestToast());
        from.setText(yesterday + " 07:00");
        to.setText(yesterday + " 11:00");
        picker.getView().findViewById(R.id.btn_ok).performClick();
        // 07:00 to 11:00 keeps two trips, and the second of them starts at 玄武湖.
        Harness.waitFor(() -> rows.getCount() == 2);
        assertEquals("玄武湖", rowTexts(1).get(2));
    }

    @Test
    public void tripReplaysItsPointsAndPlayMovesTheMarker() throws Exception {
        openYesterday(false);
        List<String> first = rowTexts(0);
        // getChildAt(0) is the first visible row, which is position 0 while the list sits at its
        // top.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity replay = Harness.next(list);
        BaiduMap map = ((MapView) replay.findViewById(R.id.mapView)).getMap();
        SeekBar seek = replay.findViewById(R.id.seekbar_route);
        Harness.waitFor(() -> !map.getOverlays().isEmpty());
        int lines = 0;
        for (Overlay o : map.getOverlays()) if (o instanceof Polyline) lines++;
        // More than two segments, so the three points stepped below stay inside the track.
        assertTrue(seek.getMax() > 2);
        assertEquals(seek.getMax(), lines); // one coloured piece per pair of points
        // The replay's mileage equals the row's km text at index 5 once its 公里 suffix is removed.
        assertEquals(first.get(5).replace("公里", ""), ((TextView) replay.findViewById(R.id.tv_mileage)).getText().toString());

        // After start, the report time ends with the row's start time at index 1.
        replay.findViewById(R.id.im_route_start).performClick();
        TextView time = replay.findViewById(R.id.tv_report_time);
        assertTrue(time.getText().toString().endsWith(first.get(1)));
        LatLng at = truck(map).getPosition();
        // One second of the looper's clock moves progress from 0 to 1, one point per second at
        // normal speed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, seek.getProgress());
        replay.findViewById(R.id.tv_route_speed_multiple).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the speed click, the next second moves progress from 1 to 3, so the rate has
        // doubled to two points per second.
        assertEquals(3, seek.getProgress());
        LatLng now = truck(map).getPosition();
        // Coordinates are compared one by one, and at least one must differ between point 0 and
        // point 3.
        assertTrue(at.latitude != now.latitude || at.longitude != now.longitude);
        replay.findViewById(R.id.im_route_stop).performClick();
        // Stop puts progress back to 0 at once, with no idle.
        assertEquals(0, seek.getProgress());
    }

    /** The moving marker: the last one added (after the start and end bubbles). */
    private static Marker truck(BaiduMap map) {
        // m is overwritten on each match, so the last Marker in overlay order wins; the result is
        // null when the map has no marker.
        Marker m = null;
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) m = (Marker) o;
        return m;
    }

    /** A row's texts: start time, start place, end time, end place, km, run time, stop time. */
    private List<String> rowTexts(int k) {
        // Built fresh from the adapter, so rows that are off screen can be read too.
        android.view.View row = rows.getAdapter().getView(k, null, rows);
        List<String> out = new ArrayList<>();
        // Eight ids give indices 0 to 7. The tests use 1 for the start time, 2 and 4 for the start
        // and end places, and 5 for the km text.
        for (int id : new int[]{R.id.tv_start, R.id.textView_time_qi, R.id.textView_add_qi, R.id.textView_time_zhong,
                R.id.textView_add_zhong, R.id.textView_xslc, R.id.textView_xssj, R.id.textView_tlsj}) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }
}
