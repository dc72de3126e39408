/*
 * Binds a ZhiShiKuFragment's four tab labels, their four indicator views, the RecyclerView, the
 * SmartRefreshLayout and the tab bar container. Taps on the four labels go to onViewClicked(View).
 * unbind() nulls the fields and removes the shared listener. The constructor must run before any
 * unbind(), and unbind() works only once.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhiShiKuFragment_ViewBinding implements Unbinder {
  private ZhiShiKuFragment target;

  /**
   * The four tab labels that carry the listener, kept so unbind() removes it from the same views.
   */
  private View[] clickViews;

  @UiThread
  public ZhiShiKuFragment_ViewBinding(final ZhiShiKuFragment target, View source) {
    this.target = target;

    target.tvXx = Utils.findRequiredViewAsType(source, R.id.tv_xx, "field 'tvXx' and method 'onViewClicked'", TextView.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj' and method 'onViewClicked'", TextView.class);
    target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl' and method 'onViewClicked'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc' and method 'onViewClicked'", TextView.class);
    // view through view3 are untyped Views with no click handling.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // The field named recycler is bound from R.id.rv, and mRefreshLayout from R.id.refreshLayout.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.addtabbar = Utils.findRequiredViewAsType(source, R.id.addtabbar, "field 'addtabbar'", LinearLayout.class);
    // Must follow the field assignments above, since it copies their current values. A null here
    // would make the loop below throw.
    clickViews = new View[] {target.tvXx, target.tvXj, target.tvSl, target.tvCc};
    // Shared by the four labels; onViewClicked receives the tapped label.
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
    // Once `this.target` is null, any later unbind() fails at the check.
    ZhiShiKuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXx = null;
    target.tvXj = null;
    target.tvSl = null;
    target.tvCc = null;
    target.view = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.recycler = null;
    target.mRefreshLayout = null;
    target.addtabbar = null;

    // Detaches the listener from the four labels before the array is dropped.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
