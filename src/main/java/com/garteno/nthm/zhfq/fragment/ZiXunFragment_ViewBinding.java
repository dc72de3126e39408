/*
 * Binds a ZiXunFragment's header icons, search box, two tab labels, divider views and pager into
 * its fields. Taps on four views (the two tabs, img and yuyin) go to onViewClicked(View). sousuo
 * and add are bound but get no handler here. unbind() clears everything, and a second call throws.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

public class ZiXunFragment_ViewBinding implements Unbinder {
  private ZiXunFragment target;

  /**
   * Holds the four views that receive the shared listener.
   */
  private View[] clickViews;

  @UiThread
  public ZiXunFragment_ViewBinding(final ZiXunFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.sousuo = Utils.findRequiredViewAsType(source, R.id.sousuo, "field 'sousuo'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.yuyin = Utils.findRequiredViewAsType(source, R.id.yuyin, "field 'yuyin' and method 'onViewClicked'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img' and method 'onViewClicked'", ImageView.class);
    target.tvZwzx = Utils.findRequiredViewAsType(source, R.id.tv_zwzx, "field 'tvZwzx' and method 'onViewClicked'", TextView.class);
    target.tvFqyw = Utils.findRequiredViewAsType(source, R.id.tv_fqyw, "field 'tvFqyw' and method 'onViewClicked'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomScrollViewPager.class);
    // The two tabs come first, then img and yuyin; the order does not affect which view
    // onViewClicked receives. The fields must already be assigned above.
    clickViews = new View[] {target.tvZwzx, target.tvFqyw, target.img, target.yuyin};
    // One listener for all four views. The fragment distinguishes them by the id of the passed
    // view.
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
    // The null check makes unbind() one-shot.
    ZiXunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sousuo = null;
    target.add = null;
    target.edittext = null;
    target.yuyin = null;
    target.img = null;
    target.tvZwzx = null;
    target.tvFqyw = null;
    target.view = null;
    target.view1 = null;
    target.vp = null;

    // Removes the shared listener from the four views, so they no longer reference the fragment
    // through it.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
