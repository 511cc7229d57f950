/*
 * Hooks BaseVideoActivity calls in order: bindLayout for the layout id and initViews once views
 * are bound, both in onCreate, then doBusiness on every resume.
 */
package com.selmeza.vehiclemanager.ui.video.videobase;

import android.content.Context;

public interface IBaseView {

    int bindLayout();

    void initViews();

    void doBusiness(Context mContext);
}
