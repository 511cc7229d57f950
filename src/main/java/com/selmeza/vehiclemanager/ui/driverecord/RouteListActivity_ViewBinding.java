/*
 * Binds views from a RouteListActivity layout into that activity's fields, wires their click
 * events to the activity's handlers, and undoes all of it in unbind. The constructor looks up each
 * view by id under a root view, which by default is the window's decor view. It casts each view
 * and stores it in the target. For the six interactive views it also keeps a private reference, so
 * unbind can detach their listeners later. List item taps go to target.onItemClick, and taps on
 * five other views go to target.onClick. unbind works once per binding; a second call throws.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class RouteListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the flag that the bindings are already cleared.
     */
    private RouteListActivity target;

    /**
     * These six references exist only so unbind can remove listeners. Two of them, the date-reduce
     * view and the layout_zong_gj view, have no matching field on the activity.
     */
    private View listViewJlView;
    private View ivLoadErrView;
    private View linerLayoutDateView;
    private View imageviewDateAddView;
    private View imageviewDateReduceView;
    private View layoutZongGjView;

    @UiThread
    public RouteListActivity_ViewBinding(RouteListActivity target) {
        // Searching from the decor view lets any view in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteListActivity_ViewBinding(final RouteListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", ImageView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
        target.mTextViewZongQssj = Utils.findRequiredViewAsType(source, R.id.textView_zong_qssj, "field 'mTextViewZongQssj'", TextView.class);
        target.mTextViewQiAdd = Utils.findRequiredViewAsType(source, R.id.textView_qi_add, "field 'mTextViewQiAdd'", TextView.class);
        target.mTextViewZongJssj = Utils.findRequiredViewAsType(source, R.id.textView_zong_jssj, "field 'mTextViewZongJssj'", TextView.class);
        target.mTextViewZhongAdd = Utils.findRequiredViewAsType(source, R.id.textView_zhong_add, "field 'mTextViewZhongAdd'", TextView.class);
        target.mTextViewZlc = Utils.findRequiredViewAsType(source, R.id.textView_zlc, "field 'mTextViewZlc'", TextView.class);
        target.mTextViewZsc = Utils.findRequiredViewAsType(source, R.id.textView_zsc, "field 'mTextViewZsc'", TextView.class);
        View view;
        // The description names both the field and the method, so a lookup failure reports both
        // uses of this view.
        view = Utils.findRequiredView(source, R.id.listView_jl, "field 'mListViewJl' and method 'onItemClick'");
        target.mListViewJl = Utils.castView(view, R.id.listView_jl, "field 'mListViewJl'", ListView.class);
        listViewJlView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Passes the parent, the tapped row view, the position and the row id through
                // unchanged.
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayoutMain'", LinearLayout.class);
        target.mStroketextViewDate = Utils.findRequiredViewAsType(source, R.id.stroketextView_date, "field 'mStroketextViewDate'", TextView.class);
        target.mTextViewWeek = Utils.findRequiredViewAsType(source, R.id.textView_week, "field 'mTextViewWeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_load_err, "field 'mIvLoadErr' and method 'onClick'");
        target.mIvLoadErr = Utils.castView(view, R.id.iv_load_err, "field 'mIvLoadErr'", ImageView.class);
        ivLoadErrView = view;
        // The debouncing listener ignores further clicks on debounced views until its re-enable,
        // posted to the main thread, has run. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five click handlers call the same onClick, so the activity can only tell
                // them apart by the view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linerLayout_date, "field 'mLinerLayoutDate' and method 'onClick'");
        target.mLinerLayoutDate = Utils.castView(view, R.id.linerLayout_date, "field 'mLinerLayoutDate'", LinearLayout.class);
        linerLayoutDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_date_add, "field 'mImageviewDateAdd' and method 'onClick'");
        target.mImageviewDateAdd = Utils.castView(view, R.id.imageview_date_add, "field 'mImageviewDateAdd'", ImageView.class);
        imageviewDateAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        // Only a listener is attached here; nothing is stored on the activity for this view.
        view = Utils.findRequiredView(source, R.id.imageview_date_reduce, "method 'onClick'");
        imageviewDateReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_zong_gj, "method 'onClick'");
        layoutZongGjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteListActivity target = this.target;
        // A second unbind fails fast here instead of calling setOnClickListener on references that
        // are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as unbound before any field is touched.
        this.target = null;

        // Nulling each field drops the activity's references to views that are going away.
        target.mNodata = null;
        target.mTvStart = null;
        target.mTextViewZongQssj = null;
        target.mTextViewQiAdd = null;
        target.mTextViewZongJssj = null;
        target.mTextViewZhongAdd = null;
        target.mTextViewZlc = null;
        target.mTextViewZsc = null;
        target.mListViewJl = null;
        target.mLayoutMain = null;
        target.mStroketextViewDate = null;
        target.mTextViewWeek = null;
        target.mIvLoadErr = null;
        target.mLinerLayoutDate = null;
        target.mImageviewDateAdd = null;
        target.mLlDate = null;

        ((AdapterView<?>) listViewJlView).setOnItemClickListener(null);
        // The item listener was removed on the line above, before this reference was dropped, so
        // the list no longer holds a callback into the activity.
        listViewJlView = null;
        ivLoadErrView.setOnClickListener(null);
        ivLoadErrView = null;
        linerLayoutDateView.setOnClickListener(null);
        linerLayoutDateView = null;
        imageviewDateAddView.setOnClickListener(null);
        imageviewDateAddView = null;
        imageviewDateReduceView.setOnClickListener(null);
        imageviewDateReduceView = null;
        layoutZongGjView.setOnClickListener(null);
        layoutZongGjView = null;
    }
}
