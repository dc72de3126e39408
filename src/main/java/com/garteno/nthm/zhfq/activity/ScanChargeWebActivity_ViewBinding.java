/*
 * Binds the ly_back LinearLayout of ScanChargeWebActivity to its lyBack field and routes its
 * clicks to onViewClicked through a debouncing listener. unbind nulls the field and removes the
 * listener, and throws IllegalStateException if the bindings are already cleared.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class ScanChargeWebActivity_ViewBinding implements Unbinder {
  private ScanChargeWebActivity target;

  /**
   * Held separately so unbind can detach the listener once lyBack has been nulled.
   */
  private View viewLyBack;

  @UiThread
  public ScanChargeWebActivity_ViewBinding(ScanChargeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanChargeWebActivity_ViewBinding(final ScanChargeWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ly_back is missing; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onViewClicked'");
    target.lyBack = Utils.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    viewLyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanChargeWebActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBack = null;

    // Removing the listener drops its reference to the activity.
    viewLyBack.setOnClickListener(null);
    viewLyBack = null;
  }
}
