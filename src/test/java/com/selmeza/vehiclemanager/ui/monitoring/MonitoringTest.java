/*
 * Checks vehicle monitoring, from the tree of fleets through to the maps. firstFleet logs in and
 * opens the tree; the tree's toolbar menu opens either the map of chosen vehicles or the map of
 * all vehicles, and the vehicle panel opens a follow view. The all-vehicles map is read through
 * its private list field by reflection, and redrawn compares the first element of two copies of it
 * to tell a new drawing from the old. Map moves go through BaiduMap.setMapStatus, markers are
 * tapped with Harness.tap, and Harness.api gives the expected mileage and vehicle status for the
 * same user.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.map.OverlayItemTruck;
import com.selmeza.vehiclemanager.entity.user.SysDeptNode;
import com.selmeza.vehiclemanager.ui.others.FavoriteVehicleActivity;
import com.selmeza.vehiclemanager.utils.MapUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }


    /** Logs in and opens the vehicle tree from home, at its first level. */
    private MonitoringActivity firstFleet(String user) throws Exception {
        // Harness.login returns the home activity, whose monitoring icon starts the tree.
        Activity home = Harness.login(user, "123456");
        home.findViewById(R.id.iv_monitoring).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MonitoringActivity tree = (MonitoringActivity) Harness.next(home);
        ListView rows = tree.findViewById(R.id.listview);
        // Returns only once the first level has rows.
        Harness.waitFor(() -> rows.getCount() > 0);
        return tree;
    }

    private static Menu menu(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private static int row(ListView rows, String text) {
        // Matches SysDeptNode text exactly and returns the adapter position; a text that is not
        // there fails the test and names it.
        for (int i = 0; i < rows.getCount(); i++) if (text.equals(((SysDeptNode) rows.getItemAtPosition(i)).getText())) return i;
        throw new AssertionError(text + " not listed");
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    @Test
    public void treeDrillsToVehiclesAndTabsCountByState() throws Exception {
        MonitoringActivity tree = firstFleet("demo");
        ListView rows = tree.findViewById(R.id.listview);
        // At the top level there are two rows, no state tabs, and the map action is hidden.
        assertEquals(2, rows.getCount());
        assertEquals(View.GONE, tree.findViewById(R.id.ll_tab).getVisibility());
        assertFalse(menu(tree).findItem(R.id.action_map).isVisible());
        // Clicking a fleet loads its four vehicles and shows the state tabs with their counts.
        rows.performItemClick(null, row(rows, "一车队"), 0);
        Harness.waitFor(() -> rows.getCount() == 4);
        assertTrue(tree.findViewById(R.id.ll_tab).isShown());
        assertEquals("全部(4)", Harness.text(tree, R.id.tv_all));
        assertEquals("运动(1)", Harness.text(tree, R.id.tv_online));
        assertEquals("静止(1)", Harness.text(tree, R.id.tv_stop));
        assertEquals("离线(1)", Harness.text(tree, R.id.tv_offline));
        assertTrue(menu(tree).findItem(R.id.action_map).isVisible());
        // The offline tab filters to its single vehicle; back then returns to the fleet level and
        // hides the tabs again.
        tree.findViewById(R.id.tv_offline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getCount());
        assertEquals("苏A10103", ((SysDeptNode) rows.getItemAtPosition(0)).getText());
        tree.onBackPressed();
        assertEquals(2, rows.getCount());
        assertEquals(View.GONE, tree.findViewById(R.id.ll_tab).getVisibility());
    }

    @Test
    public void twoChosenVehiclesShowOnTheMapWithPlateKmAndAddress() throws Exception {
        MonitoringActivity tree = firstFleet("demo");
        ListView rows = tree.findViewById(R.id.listview);
        rows.performItemClick(null, row(rows, "一车队"), 0);
        Harness.waitFor(() -> rows.getCount() == 4);
        for (String plate : new String[]{"苏A10101", "苏A10102"}) {
            // getChildAt takes an index among the visible children, so the adapter position is
            // offset by the first visible position: for example, position 2 with first visible 0
            // is child 2.
            rows.getChildAt(row(rows, plate) - rows.getFirstVisiblePosition()).findViewById(R.id.cb_select).performClick();
        }
        // action_map opens the map for the two ticked vehicles, which must then show exactly two
        // markers.
        menu(tree).performIdentifierAction(R.id.action_map, 0);
        MapActivity map = (MapActivity) Harness.next(tree);
        TextureMapView view = map.findViewById(R.id.bmapView);
        BaiduMap bm = view.getMap();
        Harness.waitFor(() -> markers(bm).size() == 2);

        Marker first = null;
        // Keeps the marker with the largest longitude, the eastmost one.
        for (Marker m : markers(bm)) if (first == null || m.getPosition().longitude > first.getPosition().longitude) first = m;
        Harness.tap(view, first); // 苏A10101 drives in the east of the city, 苏A10102 stands in the west
        assertTrue(map.findViewById(R.id.rl_bottom).isShown());
        assertEquals("苏A10101", Harness.text(map, R.id.tv_plate_num));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Expected mileage for today, from 00:00:00 to 23:59:59, read from the "detail" field of
        // the response.
        double km = Harness.api("demo", "123456", "gps/search/calcHostTrackGpsKm", "{\"hostId\":101,\"posTimeBegin\":\""
                + today + " 00:00:00\",\"posTimeEnd\":\"" + today + " 23:59:59\"}").get("detail").getAsDouble();
        // Waits for both the mileage with its " km" suffix and an address starting with 北纬.
        Harness.waitFor(() -> Harness.text(map, R.id.tv_mileage).endsWith(" km") && Harness.text(map, R.id.tv_address).startsWith("北纬"));
        assertEquals(km, Double.parseDouble(Harness.text(map, R.id.tv_mileage).replace(" km", "")), 1.0); // it drives on meanwhile
        assertEquals("赵刚 13900001111 A型", Harness.text(map, R.id.tv_driver));

        map.findViewById(R.id.rl_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity follow = Harness.next(map);
        assertEquals("车辆跟踪  苏A10101", follow.getTitle().toString());
        BaiduMap fm = ((MapView) follow.findViewById(R.id.bmapView)).getMap();
        Harness.waitFor(() -> markers(fm).size() == 2); // start bubble and the vehicle, the map centred on it
        // The map centre's latitude equals that of the vehicle marker, which is index 1 after the
        // start bubble, to within 1e-9.
        assertEquals(fm.getMapStatus().target.latitude, markers(fm).get(1).getPosition().latitude, 1e-9);
        // gList is read by reflection, and its size before the pause is the baseline for new
        // polls.
        int polled = field(follow, List.class, "gList").size();
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(follow); // home and back: the rebuilt timer polls from its own thread
        in.callActivityOnResume(follow);
        // The list growing after the resume shows that polling runs again.
        Harness.waitFor(() -> field(follow, List.class, "gList").size() > polled);
        in.callActivityOnPause(follow);
    }

    @Test
    public void anExpiredVehicleShowsRedAndTheNextOneNot() throws Exception {
        Harness.login("admin", "123456");
        // Started directly as admin, not from the tree.
        MapAllActivity all = (MapAllActivity) Harness.start(new Intent(RuntimeEnvironment.getApplication(), MapAllActivity.class));
        TextureMapView view = all.findViewById(R.id.bmapView);
        BaiduMap bm = view.getMap();
        TextView time = all.findViewById(R.id.tv_time);
        Harness.waitFor(() -> !items(all).isEmpty());
        for (int id : new int[]{106, 105}) { // 106's service ended in 2024, 105 has no end
            // "苏A10" + 106 gives 苏A10106, the plate matched against item names.
            String plate = "苏A10" + id;
            // The vehicle's first status point gives its position, time and speed as the expected
            // values.
            JsonObject p = Harness.api("admin", "123456", "gps/search/hostStatus", "{\"hostIds\":[" + id + "],\"merge\":false}").getAsJsonObject("detail").getAsJsonArray("points").get(0).getAsJsonObject();
            List<OverlayItemTruck> before = items(all);
            // Centres the map at zoom 17 on the point converted by MapUtils.gps2Baidu, so the
            // vehicle's marker is among those in the next drawing.
            bm.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17)
                    .target(MapUtils.gps2Baidu(new LatLng(p.get("lat").getAsDouble(), p.get("lon").getAsDouble()))).build()));
            Harness.waitFor(() -> redrawn(all, before));
            // findFirst().get() throws if no drawn item carries the plate as its name.
            Harness.tap(view, items(all).stream().filter(i -> plate.equals(i.getName())).findFirst().get().getMarker());
            assertEquals(plate, Harness.text(all, R.id.tv_plate_num));
            // 106 must come first in the loop, because the 105 pass checks the favourite that
            // 106's click stored.
            boolean expired = id == 106;
            assertEquals(expired ? "服务已过期" : p.get("posTime").getAsString(), time.getText().toString());
            // Red text marks only the expired vehicle.
            assertEquals(expired, time.getCurrentTextColor() == Color.RED);
            assertEquals(p.get("speed").getAsString() + " km/h", Harness.text(all, R.id.tv_speed));
            CheckBox favourite = all.findViewById(R.id.cb_favorite);
            if (expired) {
                favourite.performClick();
            } else { // opening 105 neither ticks it nor unticks 106
                assertFalse(favourite.isChecked());
                // Exactly one favourite is stored locally, and it is 106, so opening 105 added
                // none.
                assertEquals(1, FavoriteVehicleActivity.getFavoriteFromLocal().size());
                assertEquals(106, FavoriteVehicleActivity.getFavoriteFromLocal().get(0).getHostId());
            }
        }
    }

    @Test
    public void allVehiclesMapMergesWhenZoomedOutAndSplitsWhenZoomedIn() throws Exception {
        MonitoringActivity tree = firstFleet("admin");
        ListView rows = tree.findViewById(R.id.listview);
        assertEquals(2, rows.getCount()); // the platform user sees both organisations
        assertTrue(menu(tree).findItem(R.id.action_all).isVisible());
        menu(tree).performIdentifierAction(R.id.action_all, 0);
        MapAllActivity all = (MapAllActivity) Harness.next(tree);
        TextureMapView view = all.findViewById(R.id.bmapView);
        BaiduMap bm = view.getMap();
        Harness.waitFor(() -> !items(all).isEmpty());

        List<OverlayItemTruck> first = items(all);
        // At zoom 10 at least one merge is drawn; the wait ends when the next drawing appears.
        bm.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
        Harness.waitFor(() -> redrawn(all, first));
        List<OverlayItemTruck> low = items(all);
        // get() throws if the zoomed-out drawing has no merge.
        OverlayItemTruck merge = low.stream().filter(OverlayItemTruck::isMerge).findFirst().get();
        Harness.tap(view, merge.getMarker());
        // Tapping a merge zooms the map in past 12.
        assertTrue(bm.getMapStatus().zoom > 12);
        Harness.waitFor(() -> redrawn(all, low));
        List<OverlayItemTruck> high = items(all);
        // Largest merge left after the split, or 1 when no merges remain.
        int biggest = high.stream().filter(OverlayItemTruck::isMerge).mapToInt(OverlayItemTruck::getNums).max().orElse(1);
        assertTrue(high.size() > 1 && biggest < merge.getNums()); // the tapped merge came apart
        // its bounds now fill the view: the vehicles on the top and bottom edges are drawn too
        assertTrue(high.stream().mapToInt(i -> i.isMerge() ? i.getNums() : 1).sum() >= merge.getNums());
    }

    private static boolean redrawn(MapAllActivity a, List<OverlayItemTruck> before) {
        List<OverlayItemTruck> now = items(a);
        // A new drawing brings new item objects, so a different first object means the map was
        // redrawn. before must not be empty, or get(0) throws.
        return !now.isEmpty() && now.get(0) != before.get(0);
    }

    /** What the all-vehicles map drew last: vehicles and merges. */
    @SuppressWarnings("unchecked")
    private static List<OverlayItemTruck> items(MapAllActivity a) {
        // Reads the private field "list"; null before the first drawing gives an empty list.
        List<OverlayItemTruck> l = field(a, List.class, "list");
        // Copied so this snapshot keeps its objects for a later identity check in redrawn.
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    private static <T> T field(Activity a, Class<T> type, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, so the field
            // must be declared there.
            java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // type.cast throws ClassCastException for a value of another type; reflection failures
            // become an AssertionError.
            return type.cast(f.get(a));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
