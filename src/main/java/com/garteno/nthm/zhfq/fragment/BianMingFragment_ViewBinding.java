/*
 * Finds six views by id in the given root, casts each to its declared type and stores it in the
 * matching BianMingFragment field. unbind nulls the same six fields.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * Binds BianMingFragment's fields; its @OnClick lists no ids, so no click is bound.
 */
public class BianMingFragment_ViewBinding implements Unbinder {
  private BianMingFragment target;

  @UiThread
  public BianMingFragment_ViewBinding(BianMingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails for an id missing from the layout or a view of another type, so
    // the layout must supply all six.
    target.sys = Utils.findRequiredViewAsType(source, R.id.sys, "field 'sys'", ImageView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.bmlayout = Utils.findRequiredViewAsType(source, R.id.bmlayout, "field 'bmlayout'", GridLayout.class);
    target.kjlayout = Utils.findRequiredViewAsType(source, R.id.kjlayout, "field 'kjlayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BianMingFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, since no listeners were set and none need detaching.
    target.sys = null;
    target.edittext = null;
    target.fl = null;
    target.viewPager = null;
    target.bmlayout = null;
    target.kjlayout = null;
  }
}
