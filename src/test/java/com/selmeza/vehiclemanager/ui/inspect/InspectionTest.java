/*
 * Checks replies to inspection messages for two users. list starts the inspection list and waits
 * for rows; open clicks the rows whose text starts with the given content and returns the next
 * activity. The row helpers read a row's texts joined by newlines. replyIsStored replies as one
 * user and rereads a fresh list. The other test logs in as a second user right after the first, to
 * show the reply form follows the current login.
 */
package com.selmeza.vehiclemanager.ui.inspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InspectionTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }


    @Test
    public void replyIsStored() throws Exception {
        Harness.login("inspector", "654321");
        Activity detail = open(list(), "请报告当前在线车辆数。");
        EditText reply = detail.findViewById(R.id.et_reply_content);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.setText("在线车辆7辆。");
        // Menu.FIRST, id 1, is the send item; the detail finishing is taken as the sign the reply
        // went through.
        shadowOf(detail).clickMenuItem(Menu.FIRST);
        Harness.waitFor(detail::isFinishing);
        // list() starts a new activity, so this row reflects what was loaded after the reply.
        assertTrue(row(list(), "请报告当前在线车辆数。").contains("已回复"));
    }

    @Test
    public void replyRightDoesNotCarryOverToTheNextUser() throws Exception {
        Harness.login("inspector", "654321");
        // Two logins in a row leave demo as the user, so a reply right kept from inspector would
        // bring back the edit box.
        Harness.login("demo", "123456");
        Activity detail = open(list(), "请上报本月超速车辆处理情况。");
        assertEquals(View.GONE, detail.findViewById(R.id.et_reply_content).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reply).getVisibility());
        // clickMenuItem returns false because no item with id 1 handles the click.
        assertFalse(shadowOf(detail).clickMenuItem(Menu.FIRST));
    }

    private Activity list() throws Exception {
        Activity list = Harness.start(new Intent(RuntimeEnvironment.getApplication(), InspectionListActivity.class));
        ListView lv = list.findViewById(R.id.plain_list);
        Harness.waitFor(() -> lv.getCount() > 0);
        return list;
    }

    private static String row(Activity list, String content) {
        ListView lv = list.findViewById(R.id.plain_list);
        // The first row starting with content wins; if none does, an AssertionError carries the
        // content.
        for (int i = 0; i < lv.getCount(); i++) if (row(lv, i).startsWith(content)) return row(lv, i);
        throw new AssertionError(content);
    }

    private static Activity open(Activity list, String content) throws Exception {
        ListView lv = list.findViewById(R.id.plain_list);
        // Clicks with a null view, using position i as both position and id, for every row whose
        // text starts with content.
        for (int i = 0; i < lv.getCount(); i++) if (row(lv, i).startsWith(content)) lv.performItemClick(null, i, i);
        return Harness.next(list);
    }

    /** The texts row i shows, one a line. */
    private static String row(ListView lv, int i) {
        // Texts from a fresh view of position i, joined by line breaks, so startsWith tests the
        // first text.
        return String.join("\n", Harness.texts(lv.getAdapter().getView(i, null, lv)));
    }
}
