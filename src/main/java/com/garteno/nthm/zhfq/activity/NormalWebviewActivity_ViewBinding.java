/*
 * Binds NormalWebviewActivity's back and close images, its title text and its top layout. The back
 * and close views are each found once, cast into their fields and kept in viewWBack and
 * viewWClose. Each gets a debouncing listener that passes the clicked View to
 * target.onViewClicked, which has to tell them apart by id. unbind nulls the four fields and then
 * uses the two kept views to remove the listeners.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class NormalWebviewActivity_ViewBinding implements Unbinder {
  private NormalWebviewActivity target;

  /**
   * A separate reference, so that unbind can reach the view after target.wBack is nulled.
   * viewWClose serves the same purpose for the close image.
   */
  private View viewWBack;

  private View viewWClose;

  @UiThread
  public NormalWebviewActivity_ViewBinding(NormalWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalWebviewActivity_ViewBinding(final NormalWebviewActivity target, View source) {
    this.target = target;

    View view;
    // castView throws if the found view is not an ImageView, so a retyped layout fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.w_back, "field 'wBack' and method 'onViewClicked'");
    target.wBack = Utils.castView(view, R.id.w_back, "field 'wBack'", ImageView.class);
    viewWBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_close, "field 'wClose' and method 'onViewClicked'");
    target.wClose = Utils.castView(view, R.id.w_close, "field 'wClose'", ImageView.class);
    viewWClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titelname = Utils.findRequiredViewAsType(source, R.id.titelname, "field 'titelname'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalWebviewActivity target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wBack = null;
    target.wClose = null;
    target.titelname = null;
    target.top = null;

    viewWBack.setOnClickListener(null);
    viewWBack = null;
    viewWClose.setOnClickListener(null);
    viewWClose = null;
  }
}
