/*
 * Binds a PaiDanMapFragment's map view and name label. It wires the R.id.select view to the
 * fragment's no-argument onViewClicked(). unbind() clears both fields and that listener, and
 * throws if run twice.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garteno.nthm.zhfq.R;

public class PaiDanMapFragment_ViewBinding implements Unbinder {
  private PaiDanMapFragment target;

  /**
   * The select view is not stored on the fragment. This field is the only reference unbind() has
   * to it for removing the listener.
   */
  private View viewSelect;

  @UiThread
  public PaiDanMapFragment_ViewBinding(final PaiDanMapFragment target, View source) {
    this.target = target;

    View view;
    // Throws unless the layout's baidu_map view is a MapView and sname is a TextView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    target.sname = Utils.findRequiredViewAsType(source, R.id.sname, "field 'sname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select, "method 'onViewClicked'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is ignored, because only one view uses this listener.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiDanMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.sname = null;

    // Removes the listener, which holds `target`, before dropping the reference.
    viewSelect.setOnClickListener(null);
    viewSelect = null;
  }
}
