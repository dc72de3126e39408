/*
 * Connects ZftxlActivity's annotated view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity's decor view; the two-argument one fills each
 * field from the given root and throws if an id is absent or the view has the wrong type. unbind
 * may run only once per instance: a second call throws IllegalStateException because target is
 * already null.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * 政府通讯录
 */

public class ZftxlActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private ZftxlActivity target;

  @UiThread
  public ZftxlActivity_ViewBinding(ZftxlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZftxlActivity_ViewBinding(ZftxlActivity target, View source) {
    this.target = target;

    // vv is declared as a plain View, so no type check or cast is applied to it.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    target.newsFh = Utils.findRequiredViewAsType(source, R.id.news_fh, "field 'newsFh'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.homeLx = Utils.findRequiredViewAsType(source, R.id.home_lx, "field 'homeLx'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZftxlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.vv = null;
    target.newsFh = null;
    target.textView2 = null;
    target.homeLx = null;
    target.top = null;
    target.recycler = null;
  }
}
