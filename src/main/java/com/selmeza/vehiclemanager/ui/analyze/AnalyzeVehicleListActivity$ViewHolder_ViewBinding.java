/*
 * Binds four required TextViews from a list row view onto an
 * AnalyzeVehicleListActivity.ViewHolder, and unbind drops them again.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AnalyzeVehicleListActivity$ViewHolder_ViewBinding implements Unbinder {

   
    private AnalyzeVehicleListActivity.ViewHolder target;

    
    @UiThread
    public AnalyzeVehicleListActivity$ViewHolder_ViewBinding(AnalyzeVehicleListActivity.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not a TextView, and
        // names the field in its error.
        target.mDeptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'mDeptName'", TextView.class);
        target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", TextView.class);
        target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
        target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'mTvContent3'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AnalyzeVehicleListActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeptName = null;
        target.mTvContent1 = null;
        target.mTvContent2 = null;
        target.mTvContent3 = null;
    }
}
