/*
 * Connects BianMingMoreActivity to its layout. The constructor finds the title text, scroll view
 * and container layout by id and stores them in the activity's fields. It also routes clicks on
 * the back view to onViewClicked. unbind undoes both steps and may run only once per binding.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class BianMingMoreActivity_ViewBinding implements Unbinder {
  private BianMingMoreActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on this view.
   */
  private View view2131624071;

  @UiThread
  public BianMingMoreActivity_ViewBinding(BianMingMoreActivity target) {
    // Searches from the window's decor view, so every id in the activity's content layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianMingMoreActivity_ViewBinding(final BianMingMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titelname = Utils.findRequiredViewAsType(source, R.id.titelname, "field 'titelname'", TextView.class);
    target.qlscroll = Utils.findRequiredViewAsType(source, R.id.qlscroll, "field 'qlscroll'", ScrollView.class);
    target.clayout = Utils.findRequiredViewAsType(source, R.id.clayout, "field 'clayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.routine_fh, "method 'onViewClicked'");
    view2131624071 = view;
    // The debouncing listener ignores further clicks until its pending reset runs, so one quick
    // double tap calls onViewClicked only once.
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
    BianMingMoreActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titelname = null;
    target.qlscroll = null;
    target.clayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131624071.setOnClickListener(null);
    view2131624071 = null;
  }
}
