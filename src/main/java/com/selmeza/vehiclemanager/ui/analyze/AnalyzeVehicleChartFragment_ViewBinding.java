/*
 * Binds the chart fragment's web view and progress bar from the fragment's root view, and unbind
 * releases them. unbind clears the target first, so a second call throws instead of clearing
 * fields again.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AnalyzeVehicleChartFragment_ViewBinding implements Unbinder {
  private AnalyzeVehicleChartFragment target;

  @UiThread
  public AnalyzeVehicleChartFragment_ViewBinding(AnalyzeVehicleChartFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeVehicleChartFragment target = this.target;
    // A second unbind is an error: the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references after its view is destroyed.
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
