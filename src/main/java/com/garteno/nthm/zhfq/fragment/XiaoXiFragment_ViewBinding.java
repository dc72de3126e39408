/*
 * Binds an XiaoXiFragment's tab labels, pager, divider views, edit switch and search box. It sends
 * taps on tv_xx, tv_txl, add and img to onViewClicked(View). Each clickable view is found once as
 * an untyped View, cast into the fragment's field, and also kept here so unbind() can detach its
 * listener. unbind() may run only once.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

/**
 * 消息 tab: the two page tabs, the pager, the edit switch and the search box.
 */
public class XiaoXiFragment_ViewBinding implements Unbinder {
  private XiaoXiFragment target;

  /**
   * Untyped handles to the four clickable views. They are used only to remove listeners in
   * unbind().
   */
  private View tvXxView;
  private View tvTxlView;
  private View addView;
  private View imgView;

  @UiThread
  public XiaoXiFragment_ViewBinding(final XiaoXiFragment target, View source) {
    this.target = target;

    // Created before any lookup so each clickable view can receive it right after being found. All
    // four share it, and onViewClicked tells them apart by the passed view.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    tvXxView = Utils.findRequiredView(source, R.id.tv_xx, "field 'tvXx' and method 'onViewClicked'");
    // castView throws if the view found for tv_xx is not a TextView, so a wrong type fails before
    // the listener is set.
    target.tvXx = Utils.castView(tvXxView, R.id.tv_xx, "field 'tvXx'", TextView.class);
    tvXxView.setOnClickListener(click);
    tvTxlView = Utils.findRequiredView(source, R.id.tv_txl, "field 'tvTxl' and method 'onViewClicked'");
    target.tvTxl = Utils.castView(tvTxlView, R.id.tv_txl, "field 'tvTxl'", TextView.class);
    tvTxlView.setOnClickListener(click);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomScrollViewPager.class);
    // view and view1 are bound without a cast, so they may be any View subclass.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    addView = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(addView, R.id.add, "field 'add'", ImageView.class);
    addView.setOnClickListener(click);
    // xxBj and edittext are bound as fields only and have no click handling.
    target.xxBj = Utils.findRequiredViewAsType(source, R.id.xx_bj, "field 'xxBj'", TextView.class);
    imgView = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(imgView, R.id.img, "field 'img'", ImageView.class);
    imgView.setOnClickListener(click);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Saving and nulling `target` first turns a second unbind() into an IllegalStateException.
    XiaoXiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXx = null;
    target.tvTxl = null;
    target.vp = null;
    target.view = null;
    target.view1 = null;
    target.add = null;
    target.xxBj = null;
    target.img = null;
    target.edittext = null;

    // Listeners are removed through the handles kept above, not through the fragment fields nulled
    // earlier in this method.
    tvXxView.setOnClickListener(null);
    tvXxView = null;
    tvTxlView.setOnClickListener(null);
    tvTxlView = null;
    addView.setOnClickListener(null);
    addView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
