/*
 * Binds SelectMapActivity's back arrow, commit label, three map-source labels and its
 * CustomScrollViewPager. Each of the five clickable views gets its own debouncing listener, and
 * all of them call the same onViewClicked with the clicked view. The pager is bound as a field
 * only and gets no listener. unbind nulls the six fields, then removes the five listeners through
 * the views kept here, and throws if called again.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

public class SelectMapActivity_ViewBinding implements Unbinder {
  private SelectMapActivity target;

  /**
   * The five stored views exist only so unbind can clear their listeners after target's fields are
   * nulled.
   */
  private View viewNewsFh;

  private View viewTvCommit;

  private View viewTvBaidu;

  private View viewTvTiandi;

  private View viewTvLocal;

  @UiThread
  public SelectMapActivity_ViewBinding(SelectMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMapActivity_ViewBinding(final SelectMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if news_fh is missing, and castView throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.news_fh, "field 'newsFh' and method 'onViewClicked'");
    target.newsFh = Utils.castView(view, R.id.news_fh, "field 'newsFh'", ImageView.class);
    viewNewsFh = view;
    // Debounced, so a quick double tap on back or commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvBaidu, tvTiandi and tvLocal share the handler, which receives the clicked view to tell the
    // three labels apart.
    view = Utils.findRequiredView(source, R.id.tv_baidu, "field 'tvBaidu' and method 'onViewClicked'");
    target.tvBaidu = Utils.castView(view, R.id.tv_baidu, "field 'tvBaidu'", TextView.class);
    viewTvBaidu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiandi, "field 'tvTiandi' and method 'onViewClicked'");
    target.tvTiandi = Utils.castView(view, R.id.tv_tiandi, "field 'tvTiandi'", TextView.class);
    viewTvTiandi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    viewTvLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Checked against CustomScrollViewPager, so a plain ViewPager under R.id.vp would make binding
    // throw.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.newsFh = null;
    target.tvCommit = null;
    target.tvBaidu = null;
    target.tvTiandi = null;
    target.tvLocal = null;
    target.vp = null;

    // Listeners are removed through the stored views because target's fields were nulled above.
    viewNewsFh.setOnClickListener(null);
    viewNewsFh = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvBaidu.setOnClickListener(null);
    viewTvBaidu = null;
    viewTvTiandi.setOnClickListener(null);
    viewTvTiandi = null;
    viewTvLocal.setOnClickListener(null);
    viewTvLocal = null;
  }
}
