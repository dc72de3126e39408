/*
 * Binds XunHeMapActivity's map view and its tvKs, tvJs and tvWt labels into the activity's fields.
 * Clicks on those three labels and on news_fh and tv_myxh all go to the single onViewClicked. Each
 * clickable view is also kept in a private field, because unbind has to remove its listener.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garteno.nthm.zhfq.R;

public class XunHeMapActivity_ViewBinding implements Unbinder {
  private XunHeMapActivity target;

  private View viewTvKs;

  private View viewTvJs;

  private View viewTvWt;

  private View viewNewsFh;

  private View viewTvMyxh;

  @UiThread
  public XunHeMapActivity_ViewBinding(XunHeMapActivity target) {
    // The one-argument form searches the whole window, so it only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XunHeMapActivity_ViewBinding(final XunHeMapActivity target, View source) {
    this.target = target;

    View view;
    // The map is bound as a field only and gets no click listener here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_ks, "field 'tvKs' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the activity.
    target.tvKs = Utils.castView(view, R.id.tv_ks, "field 'tvKs'", TextView.class);
    // Kept so that unbind can later detach this listener.
    viewTvKs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tvJs' and method 'onViewClicked'");
    target.tvJs = Utils.castView(view, R.id.tv_js, "field 'tvJs'", TextView.class);
    viewTvJs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wt, "field 'tvWt' and method 'onViewClicked'");
    target.tvWt = Utils.castView(view, R.id.tv_wt, "field 'tvWt'", TextView.class);
    viewTvWt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // news_fh and tv_myxh get a listener but no activity field, so these private fields are
    // unbind's only handle on them.
    view = Utils.findRequiredView(source, R.id.news_fh, "method 'onViewClicked'");
    viewNewsFh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myxh, "method 'onViewClicked'");
    viewTvMyxh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the activity's fields can still be
    // cleared below.
    XunHeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity holds no bound views after unbind.
    target.mMapView = null;
    target.tvKs = null;
    target.tvJs = null;
    target.tvWt = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into an
    // unbound activity.
    viewTvKs.setOnClickListener(null);
    viewTvKs = null;
    viewTvJs.setOnClickListener(null);
    viewTvJs = null;
    viewTvWt.setOnClickListener(null);
    viewTvWt = null;
    viewNewsFh.setOnClickListener(null);
    viewNewsFh = null;
    viewTvMyxh.setOnClickListener(null);
    viewTvMyxh = null;
  }
}
