/*
 * Binds MsgListActivity's message list and tab bar and sends list item clicks to its onItemClick.
 * unbind clears both fields and the click listener, and it throws if it has already run.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View msgListViewView;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msg_list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.msg_list_view, "field 'mListView'", ListView.class);
    // Kept so the listener can be removed later without going through the activity's field.
    msgListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // The tab bar only gets a field, so the list's listener is the only one unbind has to remove.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.msg_list_tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first; the listener is still removed through msgListViewView, which
    // does not depend on them.
    target.mListView = null;
    target.mTabs = null;

    ((AdapterView<?>) msgListViewView).setOnItemClickListener(null);
    msgListViewView = null;
  }
}
