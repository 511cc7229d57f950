/*
 * Robolectric test that logs in as demo, opens the notice list, taps the first notice and checks
 * the detail screen shows its title. It then starts the list again and checks that the first row
 * has lost its unread mark.
 */
package com.selmeza.vehiclemanager.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    private static final String TITLE = "关于开展春运安全检查的通知";

    @Test
    public void openingANoticeMarksItRead() throws Exception {
        Harness.login("demo", "123456");
        Activity list = list();
        // Before the tap, the first row still carries the unread mark, so firstTitle returns the
        // mark text, a space and then the title.
        assertEquals("[未读] " + TITLE, firstTitle(list));
        ListView lv = list.findViewById(R.id.plain_list);
        lv.performItemClick(null, 0, 0);
        Activity detail = Harness.next(list);
        assertTrue(Harness.texts(detail).contains(TITLE));
        Harness.quiesce(); // the detail's mark-read request is answered
        // A fresh list is started instead of reading the old one, so the row shows what the list
        // loads after the detail screen has run.
        assertEquals(TITLE, firstTitle(list()));
    }

    private Activity list() throws Exception {
        Activity list = Harness.start(new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class));
        ListView lv = list.findViewById(R.id.plain_list);
        // Waits until the adapter has rows, because firstTitle reads row 0 and the item click uses
        // position 0.
        Harness.waitFor(() -> lv.getCount() > 0);
        return list;
    }

    /** The first row's unread mark and title, as shown. */
    private static String firstTitle(Activity list) {
        ListView lv = list.findViewById(R.id.plain_list);
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        // The mark text is added only while its view is VISIBLE, so a read notice yields the bare
        // title, which the final assertion compares.
        String unread = row.findViewById(R.id.tv_notice_unread).getVisibility() == android.view.View.VISIBLE ? Harness.text(row, R.id.tv_notice_unread) + " " : "";
        return unread + Harness.text(row, R.id.tv_notice_title);
    }
}
