/*
 * Binds twelve fields of TaskListActivity from its layout and attaches one debouncing listener to
 * four of them: newsFh, tvDb, tvYb and tvCq. Those four are kept in clickViews so unbind can
 * detach the listener after the activity's fields are nulled. unbind throws IllegalStateException
 * if the bindings are already cleared.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * 任务列表
 */
public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Holds the same four views set up in the constructor; it is non-null from construction until
   * unbind.
   */
  private View[] clickViews;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    // Throws if news_fh is missing or is not an ImageView.
    target.newsFh = Utils.findRequiredViewAsType(source, R.id.news_fh, "field 'newsFh' and method 'onViewClicked'", ImageView.class);
    target.homeLx = Utils.findRequiredViewAsType(source, R.id.home_lx, "field 'homeLx'", ImageView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.tvDb = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tvDb' and method 'onViewClicked'", TextView.class);
    // view, view1 and view2 are bound as plain Views, so there is no type check on them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvYb = Utils.findRequiredViewAsType(source, R.id.tv_yb, "field 'tvYb' and method 'onViewClicked'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvCq = Utils.findRequiredViewAsType(source, R.id.tv_cq, "field 'tvCq' and method 'onViewClicked'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    // Built after the finds above, so every entry is non-null.
    clickViews = new View[] {target.newsFh, target.tvDb, target.tvYb, target.tvCq};
    // One listener instance serves all four views; the clicked view is passed on for the handler
    // to tell them apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Debouncing is shared, so a tap on one label right after another is ignored until re-enabled.
    for (View view : clickViews) view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsFh = null;
    target.homeLx = null;
    target.top = null;
    target.tvDb = null;
    target.view = null;
    target.tvYb = null;
    target.view1 = null;
    target.tvCq = null;
    target.view2 = null;
    target.recycler = null;
    target.textView2 = null;
    target.vv = null;

    // Uses the array because target's fields were nulled just above.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
