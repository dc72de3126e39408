/*
 * Binds TxlSearchActivity's back ImageView, search EditText and RecyclerView, and routes back
 * clicks to the no-argument onViewClicked through a debouncing listener. unbind nulls the three
 * fields and the listener, and throws if called again.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * 通讯录搜索
 */

public class TxlSearchActivity_ViewBinding implements Unbinder {
  private TxlSearchActivity target;

  /**
   * Kept so unbind can detach the listener after newsFh is nulled.
   */
  private View newsFhView;

  @UiThread
  public TxlSearchActivity_ViewBinding(TxlSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxlSearchActivity_ViewBinding(final TxlSearchActivity target, View source) {
    this.target = target;

    // Throws if news_fh is missing; castView then checks that it is an ImageView.
    newsFhView = Utils.findRequiredView(source, R.id.news_fh, "field 'newsFh' and method 'onViewClicked'");
    target.newsFh = Utils.castView(newsFhView, R.id.news_fh, "field 'newsFh'", ImageView.class);
    newsFhView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so it does not receive the clicked view.
        target.onViewClicked();
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxlSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsFh = null;
    target.edittext = null;
    target.recycler = null;

    // Detaching the listener drops its reference to the activity.
    newsFhView.setOnClickListener(null);
    newsFhView = null;
  }
}
