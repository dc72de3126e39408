/*
 * Binds views from the inflated layout `source` into a BianMingOldFragment's fields and sends taps
 * on ten views to the fragment's onViewClicked(View). unbind() undoes both steps. The constructor
 * runs on the UI thread with the fragment's root view. unbind() works only once: it clears
 * `target` first, so a second call throws IllegalStateException.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class BianMingOldFragment_ViewBinding implements Unbinder {
  private BianMingOldFragment target;

  /**
   * Holds every view that got the click listener, in the same order as `ids`, so unbind() can
   * detach each one.
   */
  private View[] clickViews;

  @UiThread
  public BianMingOldFragment_ViewBinding(final BianMingOldFragment target, View source) {
    this.target = target;

    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // tv_wysb is also in `ids` below, so it is looked up a second time there and gets its listener
    // from the loop, not from this line.
    target.tvWysb = Utils.findRequiredViewAsType(source, R.id.tv_wysb, "field 'tvWysb' and method 'onViewClicked'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // If any of these ids is missing from `source`, findRequiredView throws part-way through the
    // loop, and the views before it already have the listener.
    int[] ids = {R.id.whlv, R.id.zjbl, R.id.jtcx, R.id.yjyj, R.id.yygh, R.id.tv_wysb, R.id.ddcxlayout, R.id.rzyplayout, R.id.xzfwlayout, R.id.ysflayout};
    clickViews = new View[ids.length];
    // One listener instance serves all ten views. It passes the tapped view through, so
    // onViewClicked must tell them apart by the view's id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BianMingOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext = null;
    target.tvWysb = null;
    target.viewPager = null;
    target.fl = null;

    // Detaching the listeners drops the views' reference to the anonymous listener, which holds
    // the fragment.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
