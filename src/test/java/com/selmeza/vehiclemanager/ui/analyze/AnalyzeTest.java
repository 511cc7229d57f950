/*
 * Exercises the analysis screens opened from home: the monthly overview of a unit, drilling down
 * through child units to a vehicle list, the report tabs held in a ViewPager, a vehicle's daily
 * chart drawn in a WebView, empty months, month changes and recreation. Expected values are
 * fetched with Harness.api using the same path and JSON body the screen uses, with month(n)
 * producing the yyyyMM date. The helpers overview and settle open a screen and wait until its own
 * progress dialog is gone. The helpers page and list find a tab's views through the fragment tag
 * that FragmentPagerAdapter assigns.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.response.OilRoadReport;
import com.selmeza.vehiclemanager.response.OilRoadReportDetail;
import com.selmeza.vehiclemanager.response.StatisSampleInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    /**
     * JSON fragment spliced into the deptMonthOverView and hostMonthOverView request bodies below,
     * so those requests carry the same type list.
     */
    static final String TYPES = "\"types\":[7,14,105,101]";

    @Test
    public void overviewShowsTheUnitsMonthAndDrillsIntoAChildUnit() throws Exception {
        AnalyzeActivity a = overview();
        // The demo account's unit is addressed as "1_0"; row 0 of the response holds the figures
        // shown in the four tiles.
        JsonArray rows = Harness.api("demo", "123456", "gps/searchRept/deptMonthOverView", "{\"ids\":\"1_0\"," + TYPES + ",\"date\":\"" + month(0) + "\"}").getAsJsonArray("list");
        // The tiles must show row 0's colValue entries in order: overspeed, illegal time, online
        // rate, kilometres.
        assertEquals(values(rows.get(0)), List.of(Harness.text(a, R.id.tv_overspeed), Harness.text(a, R.id.tv_illegal_time), Harness.text(a, R.id.tv_online_rate), Harness.text(a, R.id.tv_km)));
        assertEquals("超速(次)", Harness.text(a, R.id.tv_overspeed_label));
        ListView list = a.findViewById(R.id.statis_sample_child_list);
        // The list has one entry per response row, and child units start at position 1.
        assertEquals(rows.size(), list.getCount());

        StatisSampleInfo first = (StatisSampleInfo) list.getItemAtPosition(1);
        assertTrue(Harness.texts(a).contains(first.getName()));
        // Clicking position 1 opens another AnalyzeActivity for that child, titled with its name
        // and showing its first colValue.
        list.performItemClick(null, 1, 0);
        AnalyzeActivity child = settle((AnalyzeActivity) Harness.next(a));
        assertEquals(first.getName(), child.getTitle());
        assertEquals(first.getColValue().get(0), Harness.text(child, R.id.tv_overspeed));
        assertTrue(Harness.texts(child).contains("一车队夜班组"));
    }

    @Test
    public void platformOverviewListsTheOrganisationsAndDrillsToAUnitsVehicles() throws Exception {
        AnalyzeActivity a = overview("admin");
        // The admin account's top level is "2000_0"; its list has three entries, and positions 1
        // and 2 are organisations.
        JsonArray rows = Harness.api("admin", "123456", "gps/searchRept/deptMonthOverView", "{\"ids\":\"2000_0\"," + TYPES + ",\"date\":\"" + month(0) + "\"}").getAsJsonArray("list");
        ListView list = a.findViewById(R.id.statis_sample_child_list);
        assertEquals(3, list.getCount());
        assertEquals("宁安运输集团", ((StatisSampleInfo) list.getItemAtPosition(1)).getName());
        assertEquals("江北客运公司", ((StatisSampleInfo) list.getItemAtPosition(2)).getName());
        list.performItemClick(null, 2, 0);
        AnalyzeActivity org = settle((AnalyzeActivity) Harness.next(a));
        assertEquals("江北客运公司", org.getTitle());
        // List position 2 and response row 2 refer to the same organisation, so its tile matches
        // that row's first value.
        assertEquals(values(rows.get(2)).get(0), Harness.text(org, R.id.tv_overspeed));
        ListView units = org.findViewById(R.id.statis_sample_child_list);
        assertEquals("客运一队", ((StatisSampleInfo) units.getItemAtPosition(1)).getName());
        // Clicking a unit of the organisation reaches a vehicle list titled with the unit's name
        // and showing a plate number.
        units.performItemClick(null, 1, 0);
        Activity vehicles = settle(Harness.next(org));
        assertEquals("客运一队", vehicles.getTitle());
        assertTrue(Harness.texts(vehicles).contains("苏A20201"));
    }

    @Test
    public void unitReportTabsListTheUnitsWithTheirCountsAndRates() throws Exception {
        AnalyzeActivity a = overview();
        a.findViewById(R.id.parent).performClick();
        Activity report = Harness.next(a);
        // Tab 0 corresponds to this logReportMonth request with alarmType 7 for the same unit and
        // month.
        JsonObject alarms = Harness.api("demo", "123456", "gps/statistics/logReportMonth", "{\"sysDeptId\":\"1_0\",\"logDate\":\"" + month(0) + "\",\"alarmType\":7}");
        ListView units = list(report, 0);
        // The tab's list fills asynchronously; two units are expected.
        Harness.waitFor(() -> units.getCount() == 2);
        assertEquals(alarms.getAsJsonObject("extendProp").get("alarmCount").getAsString(), Harness.text(page(report, 0), R.id.alarm_time));
        assertEquals(alarms.getAsJsonObject("extendProp").get("alarmRate").getAsString(), Harness.text(page(report, 0), R.id.alarm_rate));
        List<String> shown = Harness.texts(report);
        // Every response row's unit name and alarm count must appear somewhere among the screen's
        // texts.
        for (JsonElement e : alarms.getAsJsonArray("list")) {
            assertTrue(shown.contains(e.getAsJsonObject().get("orgDeptName").getAsString()));
            assertTrue(shown.contains(e.getAsJsonObject().get("alarmCount").getAsString()));
        }

        ((ViewPager) report.findViewById(R.id.view_pager)).setCurrentItem(3);
        ListView online = list(report, 3);
        Harness.waitFor(() -> online.getCount() == 2);
        // Tab 3 is checked against listMonth with type 103, whose extendProp.rateValue fills the
        // average field.
        JsonObject rate = Harness.api("demo", "123456", "gps/searchRept/listMonth", "{\"ids\":\"1_0\",\"date\":\"" + month(0) + "\",\"type\":103}");
        assertEquals("上线率", Harness.text(page(report, 3), R.id.avg_titel));
        assertEquals(rate.getAsJsonObject("extendProp").get("rateValue").getAsString(), Harness.text(page(report, 3), R.id.avg_data));
        assertTrue(Harness.texts(report).contains(rate.getAsJsonArray("list").get(0).getAsJsonObject().get("count").getAsString()));

        // Picks whichever of the two rows is not a leaf: position 1 if row 0 is a leaf, otherwise
        // 0.
        int branch = ((OilRoadReport) online.getItemAtPosition(0)).isLeaf() ? 1 : 0;
        online.performItemClick(null, branch, 0);
        Activity sub = Harness.next(report);
        // The sub-report opens on the same tab (3) and lists the single child of the chosen unit.
        assertEquals(3, ((ViewPager) sub.findViewById(R.id.view_pager)).getCurrentItem());
        Harness.waitFor(() -> list(sub, 3).getCount() == 1);
        assertEquals("一车队夜班组", ((OilRoadReport) list(sub, 3).getItemAtPosition(0)).getName());
    }

    @Test
    public void leafUnitOpensTheVehicleReportAndAVehicleItsDailyChart() throws Exception {
        AnalyzeActivity a = overview();
        a.findViewById(R.id.parent).performClick();
        Activity depts = Harness.next(a);
        ((ViewPager) depts.findViewById(R.id.view_pager)).setCurrentItem(2);
        ListView units = list(depts, 2);
        Harness.waitFor(() -> units.getCount() == 2);
        // The opposite choice to the tab-3 test: clicks the leaf row, which opens the vehicle
        // report rather than another unit report.
        units.performItemClick(null, ((OilRoadReport) units.getItemAtPosition(0)).isLeaf() ? 0 : 1, 0);
        Activity vehicles = Harness.next(depts);
        ListView rows = page(vehicles, 2).findViewById(R.id.overspeed_xlistView);
        // Waits for more than one adapter entry before reading row 0.
        Harness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        OilRoadReportDetail top = (OilRoadReportDetail) rows.getItemAtPosition(0);
        // The vehicle's count is shown with a "KM" suffix.
        assertTrue(Harness.texts(vehicles).contains(top.getCount() + "KM"));

        // Clicking a vehicle opens its chart screen, titled with the vehicle's hostNo.
        rows.performItemClick(null, 0, 0);
        Activity chart = Harness.next(vehicles);
        assertEquals(top.getHostNo(), chart.getTitle());
        WebView web = page(chart, 2).findViewById(R.id.webView);
        // The chart is drawn by loading a javascript: URL, so the test waits until the last loaded
        // URL is one.
        Harness.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:"));
        JsonArray days = Harness.api("demo", "123456", "gps/searchRept/detailMonthHost", "{\"id\":" + top.getHostId() + ",\"date\":\"" + month(0) + "\",\"type\":101}").getAsJsonArray("list");
        List<String> values = new ArrayList<>();
        // Each daily count becomes a quoted string, e.g. counts 12 and 0 give "\"12\",\"0\"" once
        // joined.
        for (JsonElement e : days) values.add("\"" + e.getAsJsonObject().get("count").getAsString() + "\"");
        // Only the prefix is compared: a createChart call whose first series has line_width 2 and
        // the days' values in order.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:createChart([{\"line_width\":2,\"value\":[" + String.join(",", values) + "]"));
    }

    @Test
    public void monthWithNoDataShowsNone() throws Exception {
        AnalyzeActivity a = overview();
        // Three previous-month taps move the screen three months back, settling after each
        // request; the test expects no data there.
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.preMonth).performClick();
            settle(a);
        }
        assertEquals(List.of("0", "0", "0", "0"), List.of(Harness.text(a, R.id.tv_overspeed), Harness.text(a, R.id.tv_illegal_time), Harness.text(a, R.id.tv_online_rate), Harness.text(a, R.id.tv_km)));
        // With no child data the list holds a single entry.
        assertEquals(1, ((ListView) a.findViewById(R.id.statis_sample_child_list)).getCount());
    }

    @Test
    public void changingTheMonthRefetchesTheUnitsVehicles() throws Exception {
        AnalyzeActivity a = overview();
        ListView list = a.findViewById(R.id.statis_sample_child_list);
        // Uses row 1 if it is a leaf unit, otherwise row 2, so the click opens a vehicle list.
        int leaf = ((StatisSampleInfo) list.getItemAtPosition(1)).isLeaf() ? 1 : 2;
        StatisSampleInfo unit = (StatisSampleInfo) list.getItemAtPosition(leaf);
        list.performItemClick(null, leaf, 0);
        Activity vehicles = Harness.next(a);
        settle(vehicles);
        vehicles.findViewById(R.id.preMonth).performClick();
        settle(vehicles);
        // The expected list is requested for the previous month with ids built as sysId_depId and
        // maxSize 50.
        JsonArray expected = Harness.api("demo", "123456", "gps/searchRept/hostMonthOverView", "{\"ids\":\"" + unit.getSysId() + "_" + unit.getDepId() + "\","
                + TYPES + ",\"date\":\"" + month(-1) + "\",\"maxSize\":50}").getAsJsonArray("list");
        ListView rows = vehicles.findViewById(R.id.listview);
        // The list's footer views are excluded from the count; each remaining row's colValue must
        // equal the response row at the same index.
        assertEquals(expected.size(), rows.getAdapter().getCount() - rows.getFooterViewsCount());
        for (int i = 0; i < expected.size(); i++)
            assertEquals(values(expected.get(i)), ((com.selmeza.vehiclemanager.response.VehicleStatisSampleInfo) rows.getItemAtPosition(i)).getColValue());
    }

    @Test
    public void reportAndVehicleListComeBackAfterRecreation() throws Exception {
        AnalyzeActivity a = overview();
        a.findViewById(R.id.parent).performClick();
        // Builds the report screen from the intent the overview started, so the test holds its
        // ActivityController and can recreate it.
        ActivityController<AnalyzeReportFormsDeptActivity> c = Robolectric.buildActivity(AnalyzeReportFormsDeptActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        ((ViewPager) c.get().findViewById(R.id.view_pager)).setCurrentItem(2);
        // After Harness.revive, the selected tab (2) must survive and its list must reload its two
        // rows.
        Activity r = Harness.revive(c);
        assertEquals(2, ((ViewPager) r.findViewById(R.id.view_pager)).getCurrentItem());
        Harness.waitFor(() -> list(r, 2).getCount() == 2);

        // The overview activity a is still in use; its unit list drives the second part.
        ListView units = a.findViewById(R.id.statis_sample_child_list);
        int leaf = ((StatisSampleInfo) units.getItemAtPosition(1)).isLeaf() ? 1 : 2;
        units.performItemClick(null, leaf, 0);
        ActivityController<AnalyzeVehicleListActivity> v = Robolectric.buildActivity(AnalyzeVehicleListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        ListView rows = settle(v.get()).findViewById(R.id.listview);
        // The row count before recreation is the reference for the revived screen.
        int n = rows.getCount();
        Activity w = settle(Harness.revive(v));
        // The revived vehicle list keeps the unit's name as its title and the same row count.
        assertEquals(((StatisSampleInfo) units.getItemAtPosition(leaf)).getName(), w.getTitle());
        assertEquals(n, ((ListView) w.findViewById(R.id.listview)).getCount());
    }

    static AnalyzeActivity overview() throws Exception {
        return overview("demo");
    }

    static AnalyzeActivity overview(String user) throws Exception {
        // Every account used by these tests signs in with the same password.
        Activity home = Harness.login(user, "123456");
        home.findViewById(R.id.iv_analyze).performClick();
        // Settles the analysis screen so its first data has loaded before callers read it.
        return settle((AnalyzeActivity) Harness.next(home));
    }

    /** Waits until the screen's progress dialog is gone (home's own dialogs may still show). */
    static <T extends Activity> T settle(T activity) throws Exception {
        // Idling first runs work already posted, so a dialog that is about to open is shown before
        // the wait checks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Only dialogs whose context unwraps to this activity count, so dialogs owned by home do
        // not block the wait.
        Harness.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && owner(d.getContext()) == activity));
        return activity;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is reached, and returns the last context
     * when the chain ends without one.
     */
    private static Context owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** The root view of the tab fragment shown at position i. */
    static View page(Activity activity, int i) {
        // The tag has the form "android:switcher:<pager id>:<position>", so only tabs whose
        // fragment has already been created can be found.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView();
    }

    static ListView list(Activity activity, int i) {
        // Every tab page uses the same list id, so the position alone selects the tab.
        return page(activity, i).findViewById(R.id.overspeed_listView);
    }

    static List<String> values(JsonElement row) {
        List<String> l = new ArrayList<>();
        // Returns the row's colValue entries as strings in their original order.
        row.getAsJsonObject().getAsJsonArray("colValue").forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static String month(int add) {
        // Calendar.add carries into the year, so add = -1 in January gives December of the
        // previous year, e.g. formatted as yyyy12.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, add);
        return new SimpleDateFormat("yyyyMM").format(c.getTime());
    }
}
