/*
 * Binds PaiDanActivity's back image, submit text, CustomScrollViewPager, two plain views, and the
 * tiandi and baidu texts. Each of the four clickable views is found once, cast into its field and
 * saved in a view field. Each also gets its own debouncing listener that forwards the clicked View
 * to target.onViewClicked, so that handler must branch on the View id. unbind first nulls all
 * seven fields and then detaches the four listeners through the saved views.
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

public class PaiDanActivity_ViewBinding implements Unbinder {
  private PaiDanActivity target;

  /**
   * These four saved views outlive the target's fields in unbind. Without them, the listeners
   * could not be removed after the fields are nulled.
   */
  private View viewNewsFh;

  private View viewTijiao;

  private View viewTvTiandi;

  private View viewTvBaidu;

  @UiThread
  public PaiDanActivity_ViewBinding(PaiDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiDanActivity_ViewBinding(final PaiDanActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if news_fh is missing, and castView then throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.news_fh, "field 'newsFh' and method 'onViewClicked'");
    target.newsFh = Utils.castView(view, R.id.news_fh, "field 'newsFh'", ImageView.class);
    viewNewsFh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
    target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", TextView.class);
    viewTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomScrollViewPager.class);
    // view and view1 are untyped Views with no listener. The field target.view is not the local
    // variable view used for the clickable lookups.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // tv_tiandi and tv_baidu share one handler with the back and submit views and are told apart
    // only by id.
    view = Utils.findRequiredView(source, R.id.tv_tiandi, "field 'tvTiandi' and method 'onViewClicked'");
    target.tvTiandi = Utils.castView(view, R.id.tv_tiandi, "field 'tvTiandi'", TextView.class);
    viewTvTiandi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baidu, "field 'tvBaidu' and method 'onViewClicked'");
    target.tvBaidu = Utils.castView(view, R.id.tv_baidu, "field 'tvBaidu'", TextView.class);
    viewTvBaidu = view;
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
    PaiDanActivity target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsFh = null;
    target.tijiao = null;
    target.vp = null;
    target.view = null;
    target.view1 = null;
    target.tvTiandi = null;
    target.tvBaidu = null;

    viewNewsFh.setOnClickListener(null);
    viewNewsFh = null;
    viewTijiao.setOnClickListener(null);
    viewTijiao = null;
    viewTvTiandi.setOnClickListener(null);
    viewTvTiandi = null;
    viewTvBaidu.setOnClickListener(null);
    viewTvBaidu = null;
  }
}
