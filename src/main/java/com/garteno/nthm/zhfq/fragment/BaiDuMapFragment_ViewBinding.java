/*
 * Looks up BaiDuMapFragment's map view and address label in the fragment's root and stores them in
 * its fields. unbind sets both back to null.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garteno.nthm.zhfq.R;

public class BaiDuMapFragment_ViewBinding implements Unbinder {
  private BaiDuMapFragment target;

  @UiThread
  public BaiDuMapFragment_ViewBinding(BaiDuMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvaddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiDuMapFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    // From here on the fragment's geocode listener sees tvaddress as null and ignores replies.
    target.tvaddress = null;
  }
}
