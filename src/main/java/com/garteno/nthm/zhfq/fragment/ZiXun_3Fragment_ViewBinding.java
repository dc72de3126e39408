/*
 * Looks up the ViewPager, RecyclerView and FrameLayout of a ZiXun_3Fragment layout by id and
 * stores them in its fields, Butter Knife style; unbind clears them and the held fragment, and
 * throws if called twice.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class ZiXun_3Fragment_ViewBinding implements Unbinder {
  private ZiXun_3Fragment target;

  @UiThread
  public ZiXun_3Fragment_ViewBinding(ZiXun_3Fragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The lookup searches only inside source, so the same id rv in other fragments' layouts does
    // not clash.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXun_3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rv = null;
    target.fl = null;
  }
}
