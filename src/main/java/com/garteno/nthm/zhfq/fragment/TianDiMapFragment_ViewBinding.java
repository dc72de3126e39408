/*
 * ButterKnife binding for TianDiMapFragment: the constructor assigns the Tianditu map and address
 * views from the source view and fails if either id is missing; unbind sets both back to null.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.tianditu.android.maps.MapView;

/**
 * Provides unbinder for [com.garteno.nthm.zhfq.fragment.TianDiMapFragment]
 */
public class TianDiMapFragment_ViewBinding implements Unbinder {
  private TianDiMapFragment target;

  @UiThread
  public TianDiMapFragment_ViewBinding(TianDiMapFragment target, View source) {
    this.target = target;

    target.tiandiMap = Utils.findRequiredViewAsType(source, R.id.tiandi_map, "field 'tiandiMap'", MapView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvaddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TianDiMapFragment target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiandiMap = null;
    target.tvaddress = null;
  }
}
