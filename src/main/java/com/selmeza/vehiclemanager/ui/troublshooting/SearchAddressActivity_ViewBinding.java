/*
 * Binds SearchAddressActivity's result list and its empty-message text view under a root view, and
 * sends list item clicks to the activity's onItemClick. The list is kept in a field of its own so
 * that unbind can detach the listener after the activity's fields are set to null. unbind works
 * only once.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View searchListView;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // With no root given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and cast separately, because that View is also needed to attach
    // the item click listener.
    view = Utils.findRequiredView(source, R.id.search_list, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.search_list, "field 'mListview'", ListView.class);
    searchListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.list_no_msg, "field 'textMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A repeated unbind throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.textMsg = null;

    ((AdapterView<?>) searchListView).setOnItemClickListener(null);
    searchListView = null;
  }
}
