/*
 * Binds a GongZuoTaiFragment's views into its fields and sends taps on five of them to
 * onViewClicked(View). unbind() nulls those fields and detaches the listeners. Each
 * findRequiredViewAsType call throws if the id is absent from `source` or the view is not of the
 * requested class. The constructor must therefore match the fragment's layout exactly. unbind() is
 * one-shot: after it, `target` is null and any further call throws.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * 领导工作台
 */
public class GongZuoTaiFragment_ViewBinding implements Unbinder {
  private GongZuoTaiFragment target;

  /**
   * Five views with the shared listener, kept so unbind() can remove it from exactly these.
   */
  private View[] clickViews;

  @UiThread
  public GongZuoTaiFragment_ViewBinding(final GongZuoTaiFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.xmlx = Utils.findRequiredViewAsType(source, R.id.xmlx, "field 'xmlx'", TextView.class);
    target.yyzx = Utils.findRequiredViewAsType(source, R.id.yyzx, "field 'yyzx' and method 'onViewClicked'", TextView.class);
    target.tvDb = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tvDb' and method 'onViewClicked'", TextView.class);
    target.tvYb = Utils.findRequiredViewAsType(source, R.id.tv_yb, "field 'tvYb' and method 'onViewClicked'", TextView.class);
    target.tvCq = Utils.findRequiredViewAsType(source, R.id.tv_cq, "field 'tvCq' and method 'onViewClicked'", TextView.class);
    // view, view1 and view2 are bound as plain View with no cast, so they can be any widget type
    // in the layout.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // dctz, newstop, newstitle, textView3 and textView4 are bound for the fragment's use only and
    // receive no click handling here.
    target.dctz = Utils.findRequiredViewAsType(source, R.id.dctz, "field 'dctz'", TextView.class);
    target.newstop = Utils.findRequiredViewAsType(source, R.id.newstop, "field 'newstop'", RelativeLayout.class);
    target.newstitle = Utils.findRequiredViewAsType(source, R.id.newstitle, "field 'newstitle'", TextView.class);
    target.newsimg = Utils.findRequiredViewAsType(source, R.id.newsimg, "field 'newsimg' and method 'onViewClicked'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // Built from fields already assigned above, so it must come after those lines, or it would
    // hold nulls and the loop would throw NullPointerException. The order has no effect on
    // dispatch, because the clicked view is passed to onViewClicked.
    clickViews = new View[] {target.newsimg, target.tvDb, target.tvYb, target.tvCq, target.yyzx};
    // A single listener shared by the five views. onViewClicked(View) receives whichever one was
    // tapped.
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
    // Reads `target` into a local and nulls the field before clearing anything. A second unbind()
    // then hits the null check and throws.
    GongZuoTaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.xmlx = null;
    target.yyzx = null;
    target.tvDb = null;
    target.tvYb = null;
    target.tvCq = null;
    target.view = null;
    target.view1 = null;
    target.view2 = null;
    target.dctz = null;
    target.newstop = null;
    target.newstitle = null;
    target.newsimg = null;
    target.textView3 = null;
    target.textView4 = null;

    // Removes the shared listener from the same five views it was set on.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
