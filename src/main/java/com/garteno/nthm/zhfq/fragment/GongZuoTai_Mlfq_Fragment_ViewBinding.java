/*
 * Binds the views of a GongZuoTai_Mlfq_Fragment layout into its fields and wires fifteen views to
 * its onViewClicked(View). unbind() reverses both. Of the 22 fields, fourteen are also click
 * targets. The rest (the counters tvDbnum, tvBjnum, tvZanban, tvCsnum, plus tvTzgg, qlayout,
 * imgtitle2 and image2) are bound only. A fifteenth clickable view, tzgglayout, is never stored on
 * the fragment. The constructor runs once on the UI thread, and unbind() may run only once.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * 工作台
 */
public class GongZuoTai_Mlfq_Fragment_ViewBinding implements Unbinder {
  private GongZuoTai_Mlfq_Fragment target;

  /**
   * Holds the fifteen clickable views: fourteen bound fields plus tzgglayout.
   */
  private View[] clickViews;

  @UiThread
  public GongZuoTai_Mlfq_Fragment_ViewBinding(final GongZuoTai_Mlfq_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class. That stops
    // construction before any listener is attached.
    target.tvDb = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tvDb' and method 'onViewClicked'", TextView.class);
    target.tvCq = Utils.findRequiredViewAsType(source, R.id.tv_cq, "field 'tvCq' and method 'onViewClicked'", TextView.class);
    target.tvWysb = Utils.findRequiredViewAsType(source, R.id.tv_wysb, "field 'tvWysb' and method 'onViewClicked'", TextView.class);
    target.tvTzgg = Utils.findRequiredViewAsType(source, R.id.tv_tzgg, "field 'tvTzgg'", TextView.class);
    target.qlayout = Utils.findRequiredViewAsType(source, R.id.qlayout, "field 'qlayout'", GridLayout.class);
    target.imgtitle2 = Utils.findRequiredViewAsType(source, R.id.imgtitle2, "field 'imgtitle2'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.yyzx = Utils.findRequiredViewAsType(source, R.id.yyzx, "field 'yyzx' and method 'onViewClicked'", TextView.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb' and method 'onViewClicked'", TextView.class);
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz' and method 'onViewClicked'", TextView.class);
    target.tvBj = Utils.findRequiredViewAsType(source, R.id.tv_bj, "field 'tvBj' and method 'onViewClicked'", TextView.class);
    target.mydc = Utils.findRequiredViewAsType(source, R.id.mydc, "field 'mydc' and method 'onViewClicked'", TextView.class);
    // These four TextViews carry no click handler.
    target.tvDbnum = Utils.findRequiredViewAsType(source, R.id.tv_dbnum, "field 'tvDbnum'", TextView.class);
    target.tvBjnum = Utils.findRequiredViewAsType(source, R.id.tv_bjnum, "field 'tvBjnum'", TextView.class);
    target.tvZanban = Utils.findRequiredViewAsType(source, R.id.tv_zanban, "field 'tvZanban'", TextView.class);
    target.tvCsnum = Utils.findRequiredViewAsType(source, R.id.tv_csnum, "field 'tvCsnum'", TextView.class);
    target.xcrw = Utils.findRequiredViewAsType(source, R.id.xcrw, "field 'xcrw' and method 'onViewClicked'", TextView.class);
    target.lwgd = Utils.findRequiredViewAsType(source, R.id.lwgd, "field 'lwgd' and method 'onViewClicked'", TextView.class);
    target.splb = Utils.findRequiredViewAsType(source, R.id.splb, "field 'splb' and method 'onViewClicked'", TextView.class);
    target.swlb = Utils.findRequiredViewAsType(source, R.id.swlb, "field 'swlb' and method 'onViewClicked'", TextView.class);
    target.tjfx = Utils.findRequiredViewAsType(source, R.id.tjfx, "field 'tjfx' and method 'onViewClicked'", TextView.class);
    // textView5 is a click target even though its name suggests a plain label.
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5' and method 'onViewClicked'", TextView.class);
    // The fourteen field references must already be set above. tzgglayout is looked up only here,
    // so this array is its sole reference, and unbind()'s loop is the only place its listener is
    // cleared.
    clickViews = new View[] {target.tvDb, target.tvCq, target.tvWysb, target.tvHz, target.tvBj, target.yyzx, target.tvSb, target.mydc,
        target.xcrw, target.lwgd, target.splb, target.swlb, target.tjfx, target.textView5,
        Utils.findRequiredView(source, R.id.tzgglayout, "method 'onViewClicked'")};
    // Shared by all fifteen views. onViewClicked receives the tapped view and must branch on its
    // id, including R.id.tzgglayout.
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
    // Nulling `target` before clearing fields means a repeated unbind() throws instead of clearing
    // twice.
    GongZuoTai_Mlfq_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDb = null;
    target.tvCq = null;
    target.tvWysb = null;
    target.tvTzgg = null;
    target.qlayout = null;
    target.imgtitle2 = null;
    target.image2 = null;
    target.yyzx = null;
    target.tvSb = null;
    target.tvHz = null;
    target.tvBj = null;
    target.mydc = null;
    target.tvDbnum = null;
    target.tvBjnum = null;
    target.tvZanban = null;
    target.tvCsnum = null;
    target.xcrw = null;
    target.lwgd = null;
    target.splb = null;
    target.swlb = null;
    target.tjfx = null;
    target.textView5 = null;

    // Clears the listener on all fifteen views, including tzgglayout, which has no field of its
    // own.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
