/*
 * Binds ZiXunSearchActivity's newsFh and recycler fields by id and routes taps on news_fh to
 * onViewClicked. The constructor looks up each required view, throwing if it is absent or of the
 * wrong type, and keeps the news_fh view so unbind can remove its listener. unbind clears the
 * activity fields, detaches the listener and may be called only once.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class ZiXunSearchActivity_ViewBinding implements Unbinder {
  private ZiXunSearchActivity target;

  /**
   * Kept apart from target.newsFh because that field is nulled in unbind while the listener still
   * has to be removed from this view.
   */
  private View newsFhView;

  @UiThread
  public ZiXunSearchActivity_ViewBinding(ZiXunSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiXunSearchActivity_ViewBinding(final ZiXunSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.news_fh, "field 'newsFh' and method 'onViewClicked'");
    target.newsFh = Utils.castView(view, R.id.news_fh, "field 'newsFh'", ImageView.class);
    newsFhView = view;
    // The debouncing listener forwards taps to doClick while filtering rapid repeats, so one burst
    // of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsFh = null;
    target.recycler = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    newsFhView.setOnClickListener(null);
    newsFhView = null;
  }
}
