/*
 * Fills a ZiXun_1Fragment's view fields in the Butter Knife pattern: the constructor finds four
 * required views inside source and assigns them, and unbind nulls those fields and drops the
 * binding's hold on the fragment. The views must already exist when the constructor runs, and
 * unbind may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZiXun_1Fragment_ViewBinding implements Unbinder {
  private ZiXun_1Fragment target;

  @UiThread
  public ZiXun_1Fragment_ViewBinding(ZiXun_1Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text only names the
    // field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXun_1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mRefreshLayout = null;
    target.recycler = null;
    target.fl = null;
  }
}
