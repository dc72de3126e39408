/*
 * Binds MainActivity's view fields to views found under a root view and routes clicks on five
 * containers to the activity's onViewClicked method. The constructor looks up each view by
 * resource id, casts it to the field's type and stores it on the target. For the five clickable
 * containers it also keeps its own reference. unbind reverses this by clearing the target's fields
 * and detaching those listeners. It can run only once, since a second call finds no target and
 * throws.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove this container's click listener; the other four View fields
   * below do the same for their containers.
   */
  private View viewLXx;

  private View viewLZx;

  private View viewLBm;

  private View viewLGzt;

  private View viewLWd;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so each required id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change that drops or retypes one of these ids
    // fails here, at bind time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomScrollViewPager.class);
    target.imgXx = Utils.findRequiredViewAsType(source, R.id.img_xx, "field 'imgXx'", ImageView.class);
    target.textXx = Utils.findRequiredViewAsType(source, R.id.text_xx, "field 'textXx'", TextView.class);
    target.imgZx = Utils.findRequiredViewAsType(source, R.id.img_zx, "field 'imgZx'", ImageView.class);
    target.textZx = Utils.findRequiredViewAsType(source, R.id.text_zx, "field 'textZx'", TextView.class);
    target.imgBm = Utils.findRequiredViewAsType(source, R.id.img_bm, "field 'imgBm'", ImageView.class);
    target.textBm = Utils.findRequiredViewAsType(source, R.id.text_bm, "field 'textBm'", TextView.class);
    target.imgGzt = Utils.findRequiredViewAsType(source, R.id.img_gzt, "field 'imgGzt'", ImageView.class);
    target.textGzt = Utils.findRequiredViewAsType(source, R.id.text_gzt, "field 'textGzt'", TextView.class);
    target.imgWd = Utils.findRequiredViewAsType(source, R.id.img_wd, "field 'imgWd'", ImageView.class);
    target.textWd = Utils.findRequiredViewAsType(source, R.id.text_wd, "field 'textWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_xx, "field 'lXx' and method 'onViewClicked'");
    target.lXx = Utils.castView(view, R.id.l_xx, "field 'lXx'", RelativeLayout.class);
    viewLXx = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable step it posts after each click, so a quick double tap reaches onViewClicked once.
    // All five containers call the same method with the clicked view, which the activity must tell
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_zx, "field 'lZx' and method 'onViewClicked'");
    target.lZx = Utils.castView(view, R.id.l_zx, "field 'lZx'", RelativeLayout.class);
    viewLZx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bm, "field 'lBm' and method 'onViewClicked'");
    target.lBm = Utils.castView(view, R.id.l_bm, "field 'lBm'", RelativeLayout.class);
    viewLBm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_gzt, "field 'lGzt' and method 'onViewClicked'");
    target.lGzt = Utils.castView(view, R.id.l_gzt, "field 'lGzt'", RelativeLayout.class);
    viewLGzt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_wd, "field 'lWd' and method 'onViewClicked'");
    target.lWd = Utils.castView(view, R.id.l_wd, "field 'lWd'", RelativeLayout.class);
    viewLWd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXxnum = Utils.findRequiredViewAsType(source, R.id.tv_xxnum, "field 'tvXxnum'", TextView.class);
    target.bottem = Utils.findRequiredViewAsType(source, R.id.bottem, "field 'bottem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind throw instead of touching
    // the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.imgXx = null;
    target.textXx = null;
    target.imgZx = null;
    target.textZx = null;
    target.imgBm = null;
    target.textBm = null;
    target.imgGzt = null;
    target.textGzt = null;
    target.imgWd = null;
    target.textWd = null;
    target.lXx = null;
    target.lZx = null;
    target.lBm = null;
    target.lGzt = null;
    target.lWd = null;
    target.tvXxnum = null;
    target.bottem = null;

    // Each anonymous listener captures target, so it is removed here to stop the views from
    // keeping the activity reachable.
    viewLXx.setOnClickListener(null);
    viewLXx = null;
    viewLZx.setOnClickListener(null);
    viewLZx = null;
    viewLBm.setOnClickListener(null);
    viewLBm = null;
    viewLGzt.setOnClickListener(null);
    viewLGzt = null;
    viewLWd.setOnClickListener(null);
    viewLWd = null;
  }
}
