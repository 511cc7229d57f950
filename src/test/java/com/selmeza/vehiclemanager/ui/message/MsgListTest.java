/*
 * Opens the message centre as demo and follows its rows. A message type opens the list of its
 * messages, and a message opens its detail. The appeal row opens a tabbed list whose second tab
 * holds the user's appeal history. Rows are found, and texts read, through Harness.
 */
package com.selmeza.vehiclemanager.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MsgListTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private Activity centre;

    @Before
    public void openCentre() throws Exception {
        Harness.login("demo", "123456");
        centre = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity.class));
    }

    @Test
    public void typeListShowsItsMessagesAndOpensDetail() throws Exception {
        // The row labelled with a type opens a list titled with that same type.
        Harness.row(centre, "越界报警").performClick();
        Activity list = Harness.next(centre);
        assertEquals("越界报警", list.getTitle().toString());
        ListView lv = list.findViewById(R.id.msg_list_view);
        // The user has exactly one message of this type.
        Harness.waitFor(() -> lv.getCount() == 1);
        assertTrue(Harness.texts(list).contains("苏A10101 驶出规定线路"));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Activity detail = Harness.next(list);
        assertTrue(Harness.texts(detail).containsAll(java.util.List.of("越界报警", "苏A10101 驶出规定线路")));
        // The back button finishes the detail, which is checked after an idle.
        detail.findViewById(R.id.msg_detail_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void appealHistoryListsTheUsersAppeals() throws Exception {
        Harness.row(centre, "报警申诉").performClick();
        Activity list = Harness.next(centre);
        TabLayout tabs = list.findViewById(R.id.msg_list_tabs);
        // Index 1 is the second tab; selecting it switches the list before the wait below.
        tabs.getTabAt(1).select();
        // the row and its status, once the history tab's list has settled
        Harness.waitFor(() -> Harness.texts(list).containsAll(java.util.List.of("对[苏A10101]的超速的申诉", "已受理")));
    }
}
