/*
 * Binds Test1Activity's laytest1 LinearLayout and sends its clicks to onViewClicked through a
 * debouncing listener. unbind nulls the field and removes the listener, and throws if called
 * twice.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class Test1Activity_ViewBinding implements Unbinder {
  private Test1Activity target;

  /**
   * Kept so unbind can detach the listener after laytest1 is nulled.
   */
  private View viewLaytest1;

  @UiThread
  public Test1Activity_ViewBinding(Test1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test1Activity_ViewBinding(final Test1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if laytest1 is missing; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.laytest1, "field 'laytest1' and method 'onViewClicked'");
    target.laytest1 = Utils.castView(view, R.id.laytest1, "field 'laytest1'", LinearLayout.class);
    viewLaytest1 = view;
    // A quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Test1Activity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laytest1 = null;

    viewLaytest1.setOnClickListener(null);
    viewLaytest1 = null;
  }
}
