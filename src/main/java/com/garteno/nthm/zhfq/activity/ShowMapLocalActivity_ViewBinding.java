/*
 * Binds ShowMapLocalActivity's Baidu MapView to mMapView and routes clicks on tv_commit and
 * news_fh to onViewClicked. The two clickable views get listeners but no fields on the activity.
 * unbind nulls mMapView and removes both listeners, and throws if already unbound.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garteno.nthm.zhfq.R;

public class ShowMapLocalActivity_ViewBinding implements Unbinder {
  private ShowMapLocalActivity target;

  private View viewTvCommit;

  private View viewNewsFh;

  @UiThread
  public ShowMapLocalActivity_ViewBinding(ShowMapLocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowMapLocalActivity_ViewBinding(final ShowMapLocalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if baidu_map is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mMapView'", MapView.class);
    // The description names only the method, because tv_commit gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // news_fh, like tv_commit, shares onViewClicked, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.news_fh, "method 'onViewClicked'");
    viewNewsFh = view;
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
    ShowMapLocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mMapView is the only activity field to clear; the clickable views are reached through this
    // binding's own references.
    target.mMapView = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewNewsFh.setOnClickListener(null);
    viewNewsFh = null;
  }
}
