/*
 * Binds Test2Activity's laytest1 field to the LinearLayout with that id and sets it back to null
 * on unbind.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class Test2Activity_ViewBinding implements Unbinder {
  private Test2Activity target;

  @UiThread
  public Test2Activity_ViewBinding(Test2Activity target) {
    // Uses the window's decor view as the root in which the view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test2Activity_ViewBinding(Test2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or not a LinearLayout; the quoted field
    // name is used in that error.
    target.laytest1 = Utils.findRequiredViewAsType(source, R.id.laytest1, "field 'laytest1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Test2Activity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laytest1 = null;
  }
}
