/*
 * Binds the QR login screen's cancel and login TextViews into the activity's fields and sends
 * clicks on both to one onViewClicked, passing the clicked view so the handler can tell them
 * apart. unbind clears the fields and listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class QRLoginActivity_ViewBinding implements Unbinder {
  private QRLoginActivity target;

  /**
   * Kept apart from target's fields so unbind can still remove the listener after those fields are
   * nulled.
   */
  private View viewTvCancle;

  private View viewTvLogin;

  @UiThread
  public QRLoginActivity_ViewBinding(QRLoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRLoginActivity_ViewBinding(final QRLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_cancle is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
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
    QRLoginActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvLogin = null;

    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
