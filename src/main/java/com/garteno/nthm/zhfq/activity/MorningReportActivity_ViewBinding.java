/*
 * Binds sixteen views from the source view into the activity's package-visible fields and routes
 * clicks on routine_fh to target.onViewClicked(). unbind() undoes this by nulling every field and
 * removing the listener, and each binder can be unbound only once.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class MorningReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value means the bindings have already been cleared.
   */
  private MorningReportActivity target;

  /**
   * Kept so unbind() can later remove the click listener that the constructor put on this view.
   */
  private View routineFhView;

  @UiThread
  public MorningReportActivity_ViewBinding(MorningReportActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorningReportActivity_ViewBinding(final MorningReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class, so the layout must contain every one of these ids.
    target.tvDbldry = Utils.findRequiredViewAsType(source, R.id.tv_dbldry, "field 'tvDbldry'", TextView.class);
    target.tvDbldnr = Utils.findRequiredViewAsType(source, R.id.tv_dbldnr, "field 'tvDbldnr'", TextView.class);
    target.dbldLayout = Utils.findRequiredViewAsType(source, R.id.dbld_layout, "field 'dbldLayout'", LinearLayout.class);
    target.tvDbldbt = Utils.findRequiredViewAsType(source, R.id.tv_dbldbt, "field 'tvDbldbt'", TextView.class);
    target.tvZyhdbt = Utils.findRequiredViewAsType(source, R.id.tv_zyhdbt, "field 'tvZyhdbt'", TextView.class);
    target.zyhdLayout = Utils.findRequiredViewAsType(source, R.id.zyhd_layout, "field 'zyhdLayout'", LinearLayout.class);
    target.tvZyhdnr = Utils.findRequiredViewAsType(source, R.id.tv_zyhdnr, "field 'tvZyhdnr'", TextView.class);
    target.tvMrywbt = Utils.findRequiredViewAsType(source, R.id.tv_mrywbt, "field 'tvMrywbt'", TextView.class);
    target.layoutMryw = Utils.findRequiredViewAsType(source, R.id.layout_mryw, "field 'layoutMryw'", LinearLayout.class);
    target.mrywLayout = Utils.findRequiredViewAsType(source, R.id.mryw_layout, "field 'mrywLayout'", LinearLayout.class);
    target.tvTszsbt = Utils.findRequiredViewAsType(source, R.id.tv_tszsbt, "field 'tvTszsbt'", TextView.class);
    target.layoutTszs = Utils.findRequiredViewAsType(source, R.id.layout_tszs, "field 'layoutTszs'", LinearLayout.class);
    target.tszsLayout = Utils.findRequiredViewAsType(source, R.id.tszs_layout, "field 'tszsLayout'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.routine_fh, "method 'onViewClicked'");
    routineFhView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, and the
    // no-argument onViewClicked() is the method called.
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
    MorningReportActivity target = this.target;
    // A second call finds target null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.tvDbldry = null;
    target.tvDbldnr = null;
    target.dbldLayout = null;
    target.tvDbldbt = null;
    target.tvZyhdbt = null;
    target.zyhdLayout = null;
    target.tvZyhdnr = null;
    target.tvMrywbt = null;
    target.layoutMryw = null;
    target.mrywLayout = null;
    target.tvTszsbt = null;
    target.layoutTszs = null;
    target.tszsLayout = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvWeather = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference is released.
    routineFhView.setOnClickListener(null);
    routineFhView = null;
  }
}
