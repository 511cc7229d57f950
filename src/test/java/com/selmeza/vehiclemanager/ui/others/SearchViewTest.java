/*
 * Robolectric tests of the vehicle search screen, reached from the vehicle tree's toolbar menu as
 * a user would reach it. open logs in, runs the search action and keeps the new screen and its
 * SearchView in fields that each test drives with setQuery. plates reads plate numbers out of a
 * result or history list. The tests cover a match that opens the map and is kept in history, a
 * search after the screen is recreated, and a query that matches nothing.
 */
package com.selmeza.vehiclemanager.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.Search;
import com.selmeza.vehiclemanager.ui.monitoring.MapActivity;
import com.selmeza.vehiclemanager.ui.monitoring.MonitoringActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchViewTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private Activity search;
    private SearchView box;

    /** Opened as a user does: the search item of the vehicle tree's menu. */
    @Before
    public void open() throws Exception {
        Activity home = Harness.login("demo", "123456");
        Activity tree = Harness.start(new Intent(home, MonitoringActivity.class));
        ((Toolbar) tree.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        search = Harness.next(tree);
        // Idles the main looper so the toolbar's menu exists before its action view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        box = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchview).getActionView();
    }

    private List<String> plates(int listId) {
        ListView lv = search.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Only items that are a Search are collected, so any other rows in the list are left out;
        // the plate comes from getHostNo.
        for (int i = 0; i < lv.getCount(); i++) if (lv.getItemAtPosition(i) instanceof Search) out.add(((Search) lv.getItemAtPosition(i)).getHostNo());
        return out;
    }

    @Test
    public void plateSearchFindsTheVehicleKeepsItInHistoryAndOpensTheMap() throws Exception {
        // A lower-case part of the plate is enough for the single match asserted below; false
        // types the query without submitting it.
        box.setQuery("a10103", false);
        Harness.waitFor(() -> plates(R.id.listview).size() == 1);
        assertEquals("苏A10103", plates(R.id.listview).get(0));
        ListView results = search.findViewById(R.id.listview);
        results.performItemClick(null, 0, 0);
        Activity map = Harness.next(search);
        assertEquals(MapActivity.class, map.getClass());
        Harness.waitFor(() -> "苏A10103".equals(((TextView) map.findViewById(R.id.tv_plate_num)).getText().toString()));

        // Clearing the query must show the history panel, which must list the plate picked above.
        box.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.findViewById(R.id.history_linearlayout).isShown());
        assertEquals(List.of("苏A10103"), plates(R.id.history_listView));
    }

    @Test
    public void searchStillWorksAfterTheScreenIsRecreated() throws Exception {
        // Builds a new controller from the search screen's own intent and recreates it, then
        // fetches the activity and SearchView again, because the old references belong to the
        // destroyed instance.
        ActivityController<SearchViewActivity> c = Robolectric.buildActivity(SearchViewActivity.class, search.getIntent()).setup();
        c.recreate();
        search = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        box = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchview).getActionView();
        box.setQuery("10105", false);
        Harness.waitFor(() -> plates(R.id.listview).equals(List.of("苏A10105")));
    }

    @Test
    public void aSearchWithNoMatchShowsNone() throws Exception {
        box.setQuery("A101", false);
        // A query matching nine vehicles fills the list first, so the later empty check shows the
        // list was cleared, not that it was never filled.
        Harness.waitFor(() -> plates(R.id.listview).size() == 9);
        box.setQuery("ZZ9", false);
        Harness.waitFor(() -> plates(R.id.listview).isEmpty());
        // With no match, the history panel stays hidden as well.
        assertFalse(search.findViewById(R.id.history_linearlayout).isShown());
    }
}
