/*
 * Binds fourteen views of a ZiXun_2Fragment layout to its fields. Clicks on eight of them (tv1 to
 * tv5 and image1 to image3) all go to the fragment's single onViewClicked, which receives the
 * clicked view and must tell them apart itself. The constructor assigns the fields and then
 * installs one shared listener. unbind nulls the fields, detaches that listener from each view in
 * clickViews and rejects a second call.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZiXun_2Fragment_ViewBinding implements Unbinder {
  private ZiXun_2Fragment target;

  /**
   * Holds the clickable views so unbind can still reach them after the matching target fields are
   * set to null.
   */
  private View[] clickViews;

  @UiThread
  public ZiXun_2Fragment_ViewBinding(final ZiXun_2Fragment target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
    target.imgtitle1 = Utils.findRequiredViewAsType(source, R.id.imgtitle1, "field 'imgtitle1'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1' and method 'onViewClicked'", ImageView.class);
    target.imgtitle2 = Utils.findRequiredViewAsType(source, R.id.imgtitle2, "field 'imgtitle2'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2' and method 'onViewClicked'", ImageView.class);
    target.imgtitle3 = Utils.findRequiredViewAsType(source, R.id.imgtitle3, "field 'imgtitle3'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3' and method 'onViewClicked'", ImageView.class);
    target.newstop = Utils.findRequiredViewAsType(source, R.id.newstop, "field 'newstop'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Built after the lookups above, since it reads the fields they just assigned.
    clickViews = new View[] {target.tv1, target.tv2, target.tv3, target.tv4, target.tv5, target.image1, target.image2, target.image3};
    // One listener instance serves all eight views; Butter Knife's debouncing drops a click that
    // arrives before its re-enable has run on the main thread, so a fast double tap reaches
    // onViewClicked once.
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
    ZiXun_2Fragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.recycler = null;
    target.imgtitle1 = null;
    target.image1 = null;
    target.imgtitle2 = null;
    target.image2 = null;
    target.imgtitle3 = null;
    target.image3 = null;
    target.newstop = null;
    target.mRefreshLayout = null;

    // Passing null removes the listener, so the views no longer call into the fragment after
    // unbind.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
