/*
 * Wires the settings screen's five clickable views to UserSzActivity.onViewClicked. It looks each
 * id up in the given root and keeps the views so that unbind can detach their listeners.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class UserSzActivity_ViewBinding implements Unbinder {
  /**
   * views[i] always holds the view found for IDS[i], so the two arrays share one order.
   */
  private static final int[] IDS = {R.id.routine_fh, R.id.xgmmlayout, R.id.xgsjlayout, R.id.jblayout, R.id.tcdl};

  private UserSzActivity target;

  private View[] views = new View[IDS.length];

  @UiThread
  public UserSzActivity_ViewBinding(UserSzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSzActivity_ViewBinding(final UserSzActivity target, View source) {
    this.target = target;

    // Every row clicks into the one handler, which switches on the id.
    for (int i = 0; i < IDS.length; i++) {
      // findRequiredView fails when an id is absent from the layout, so all five views must exist.
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onViewClicked'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
