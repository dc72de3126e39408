/*
 * Binds MyConcernActivity's back image, the vv view, the top bar and the RecyclerView found at
 * R.id.rv, whose field is named recycler. It then sends clicks on the back image and the title to
 * target.onViewClicked, and unbind nulls the fields and removes the listeners again.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class MyConcernActivity_ViewBinding implements Unbinder {
  /**
   * routine_fh is bound twice, as the routineFh field and as a click target. tv_title has a
   * listener but no field.
   */
  private static final int[] IDS = {R.id.routine_fh, R.id.tv_title};

  private MyConcernActivity target;

  private View[] views = new View[IDS.length];

  @UiThread
  public MyConcernActivity_ViewBinding(MyConcernActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcernActivity_ViewBinding(final MyConcernActivity target, View source) {
    this.target = target;

    target.routineFh = Utils.findRequiredViewAsType(source, R.id.routine_fh, "field 'routineFh'", ImageView.class);
    // Uses plain findRequiredView, so vv is kept as a View with no type check.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
    for (int i = 0; i < IDS.length; i++) {
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onViewClicked'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routineFh = null;
    target.vv = null;
    target.top = null;
    target.recycler = null;
    // Index order matches IDS, so each listener is cleared on the view it was set on.
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
