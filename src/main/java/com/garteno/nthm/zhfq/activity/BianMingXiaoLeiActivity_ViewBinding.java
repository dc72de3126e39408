/*
 * Connects BianMingXiaoLeiActivity to its layout. The constructor finds the title text and the
 * grid by id and stores them in the activity's fields, and it sends back-view clicks to
 * onViewClicked. unbind detaches the listener and clears the fields, and a second call throws.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class BianMingXiaoLeiActivity_ViewBinding implements Unbinder {
  private BianMingXiaoLeiActivity target;

  /**
   * Kept only so that unbind can remove the listener it installed.
   */
  private View view2131624071;

  @UiThread
  public BianMingXiaoLeiActivity_ViewBinding(BianMingXiaoLeiActivity target) {
    // Searches from the decor view, so every id in the content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianMingXiaoLeiActivity_ViewBinding(final BianMingXiaoLeiActivity target, View source) {
    this.target = target;

    View view;
    target.titelname = Utils.findRequiredViewAsType(source, R.id.titelname, "field 'titelname'", TextView.class);
    target.bmlayout = Utils.findRequiredViewAsType(source, R.id.bmlayout, "field 'bmlayout'", GridLayout.class);
    view = Utils.findRequiredView(source, R.id.routine_fh, "method 'onViewClicked'");
    view2131624071 = view;
    // The debouncing listener ignores repeat clicks until its pending reset runs, so a double tap
    // sets the result and finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BianMingXiaoLeiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titelname = null;
    target.bmlayout = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131624071.setOnClickListener(null);
    view2131624071 = null;
  }
}
