/*
 * Binds TxlActivity's search box, list, SideBar, two tab labels with their views, and the tab bar.
 * The tvZw and tvCsq tabs share one debouncing listener that calls onViewClicked with the clicked
 * view, while ll_return calls the no-argument onViewClicked. unbind nulls the eight fields,
 * removes the three listeners and throws if called again.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.SideBar;

/**
 * 政务通讯录
 */

public class TxlActivity_ViewBinding implements Unbinder {
  private TxlActivity target;

  /**
   * Stored so unbind can remove listeners after target's fields are nulled; llReturnView has no
   * field on the activity.
   */
  private View tvZwView;
  private View tvCsqView;
  private View llReturnView;

  @UiThread
  public TxlActivity_ViewBinding(TxlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxlActivity_ViewBinding(final TxlActivity target, View source) {
    this.target = target;

    // One instance for both tabs; the handler gets the clicked view to tell them apart.
    DebouncingOnClickListener tab = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    // Throws if tv_zw is missing; castView then requires a TextView.
    tvZwView = Utils.findRequiredView(source, R.id.tv_zw, "field 'tvZw' and method 'onViewClicked'");
    target.tvZw = Utils.castView(tvZwView, R.id.tv_zw, "field 'tvZw'", TextView.class);
    tvZwView.setOnClickListener(tab);
    // view and view1 are bound as plain Views with no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    tvCsqView = Utils.findRequiredView(source, R.id.tv_csq, "field 'tvCsq' and method 'onViewClicked'");
    target.tvCsq = Utils.castView(tvCsqView, R.id.tv_csq, "field 'tvCsq'", TextView.class);
    tvCsqView.setOnClickListener(tab);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.llTabbar = Utils.findRequiredViewAsType(source, R.id.ll_tabbar, "field 'llTabbar'", LinearLayout.class);
    // Bound only for its click, so no activity field is set.
    llReturnView = Utils.findRequiredView(source, R.id.ll_return, "method 'onViewClicked'");
    llReturnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so the handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext = null;
    target.listView = null;
    target.sideBar = null;
    target.tvZw = null;
    target.view = null;
    target.tvCsq = null;
    target.view1 = null;
    target.llTabbar = null;

    // Each stored listener is removed before its reference is dropped.
    tvZwView.setOnClickListener(null);
    tvZwView = null;
    tvCsqView.setOnClickListener(null);
    tvCsqView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
  }
}
