/*
 * Binds the GztFragment's container, its two tab labels and its CustomScrollViewPager, and sends
 * taps on both labels to onViewClicked(View). unbind() clears the four fields and the two
 * listeners, and throws if called a second time.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

/**
 * 工作台：两个页签切换
 */
public class GztFragment_ViewBinding implements Unbinder {
  private GztFragment target;

  private View[] clickViews;

  @UiThread
  public GztFragment_ViewBinding(final GztFragment target, View source) {
    this.target = target;

    // The layout must contain views with these ids of exactly these types, or construction throws.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rk = Utils.findRequiredViewAsType(source, R.id.rk, "field 'rk' and method 'onViewClicked'", TextView.class);
    target.sj = Utils.findRequiredViewAsType(source, R.id.sj, "field 'sj' and method 'onViewClicked'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomScrollViewPager.class);
    // rk and sj, already bound above, are the only click targets. The tapped one is passed on to
    // onViewClicked.
    clickViews = new View[] {target.rk, target.sj};
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (View view : clickViews) view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after `this.target` is set to null, which guards
    // against a second unbind().
    GztFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.rk = null;
    target.sj = null;
    target.vp = null;

    // Detaches the listener from rk and sj in the order they were wired.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
