/*
 * Binds a TianDiMapNewFragment's address label, WebView and progress bar into its fields. unbind()
 * nulls them. No click handlers are attached. A second unbind() throws IllegalStateException.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class TianDiMapNewFragment_ViewBinding implements Unbinder {
  private TianDiMapNewFragment target;

  @UiThread
  public TianDiMapNewFragment_ViewBinding(TianDiMapNewFragment target, View source) {
    this.target = target;

    // Field names differ from ids here: tvaddress comes from R.id.address and mWebView from
    // R.id.web_view. Each lookup throws if the id is absent or the view has another type.
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvaddress'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.web_bar = Utils.findRequiredViewAsType(source, R.id.web_bar, "field 'web_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling `target` first makes any repeat call fail at the check instead of touching the
    // fragment again.
    TianDiMapNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvaddress = null;
    target.mWebView = null;
    target.web_bar = null;
  }
}
