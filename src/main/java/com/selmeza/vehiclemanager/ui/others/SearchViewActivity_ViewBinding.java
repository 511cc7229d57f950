/*
 * Connects SearchViewActivity's six view fields and its two handlers. Item clicks on both lists go
 * to onItemClick, and clicks on the clear-all text go to onClick. Each view that receives a
 * listener is also kept in a field of this class. unbind nulls the activity's fields, then removes
 * those listeners, and may run only once.
 */
package com.selmeza.vehiclemanager.ui.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomListView;

public class SearchViewActivity_ViewBinding implements Unbinder {
  private SearchViewActivity target;

  /**
   * Each of these three fields holds a view whose listener unbind must later remove.
   */
  private View view2131296465;

  private View view2131296809;

  private View view2131296551;

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    // Binding against the window's decor view searches the whole activity layout for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewActivity_ViewBinding(final SearchViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent. castView then
    // checks that the view is a ListView.
    view = Utils.findRequiredView(source, R.id.history_listView, "field 'mHistoryListView' and method 'onItemClick'");
    target.mHistoryListView = Utils.castView(view, R.id.history_listView, "field 'mHistoryListView'", ListView.class);
    view2131296465 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_clearall, "field 'mTextViewClearall' and method 'onClick'");
    target.mTextViewClearall = Utils.castView(view, R.id.textView_clearall, "field 'mTextViewClearall'", TextView.class);
    view2131296809 = view;
    // Clicks pass through a debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mHistoryLinearlayout = Utils.findRequiredViewAsType(source, R.id.history_linearlayout, "field 'mHistoryLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", CustomListView.class);
    view2131296551 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mSearchLinearlayout = Utils.findRequiredViewAsType(source, R.id.search_linearlayout, "field 'mSearchLinearlayout'", LinearLayout.class);
    target.mTextviewSearchResult = Utils.findRequiredViewAsType(source, R.id.textview_search_result, "field 'mTextviewSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewActivity target = this.target;
    // A second unbind call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryListView = null;
    target.mTextViewClearall = null;
    target.mHistoryLinearlayout = null;
    target.mListview = null;
    target.mSearchLinearlayout = null;
    target.mTextviewSearchResult = null;

    ((AdapterView<?>) view2131296465).setOnItemClickListener(null);
    view2131296465 = null;
    // Listeners are removed after the fields are cleared, so these views no longer call into the
    // activity.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    ((AdapterView<?>) view2131296551).setOnItemClickListener(null);
    view2131296551 = null;
  }
}
