/*
 * Connects InspectionListActivity to its layout: it finds the list view, stores it in mListView
 * and routes item clicks to the activity's onItemClick. unbind reverses this by clearing the field
 * and the listener, and it may run only once.
 */
package com.selmeza.vehiclemanager.ui.inspect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class InspectionListActivity_ViewBinding implements Unbinder {
  private InspectionListActivity target;

  private View plainListView;

  @UiThread
  public InspectionListActivity_ViewBinding(InspectionListActivity target) {
    // With no root given, the search starts at the window's decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionListActivity_ViewBinding(final InspectionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.plain_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.plain_list, "field 'mListView'", ListView.class);
    // Kept here so unbind can still reach the view and remove its listener after mListView has
    // been nulled.
    plainListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The four arguments pass through unchanged, so position is the ListView's own index.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) plainListView).setOnItemClickListener(null);
    plainListView = null;
  }
}
