/*
 * Connects BianMingActivity's fields and clicks to its layout. The constructor fills twenty-six
 * fields: a title, the section layouts, and header-text and layout pairs. It then resolves every
 * id in a local list and attaches one shared debouncing listener that forwards to
 * target.onViewClicked. The resolved views are kept in clickViews, so unbind can still detach
 * their listeners after the target's fields are cleared. Several ids are both fields and click
 * targets, such as the header texts and xzzxlayout and gzclayout, so the field and the click refer
 * to the same View.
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

/**
 * Binds BianMingActivity's title, five sections and collapsible groups, and the ids of its @OnClick.
 */
public class BianMingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private BianMingActivity target;

  /**
   * Views found for the click ids, in the same order as the ids array. unbind sets it to null.
   */
  private View[] clickViews;

  @UiThread
  public BianMingActivity_ViewBinding(BianMingActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianMingActivity_ViewBinding(final BianMingActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails at
    // bind time rather than later.
    target.titelname = Utils.findRequiredViewAsType(source, R.id.titelname, "field 'titelname'", TextView.class);
    target.lvyoulayout = Utils.findRequiredViewAsType(source, R.id.lvyoulayout, "field 'lvyoulayout'", LinearLayout.class);
    target.zxbllayout = Utils.findRequiredViewAsType(source, R.id.zxbllayout, "field 'zxbllayout'", LinearLayout.class);
    target.zhcxlayout = Utils.findRequiredViewAsType(source, R.id.zhcxlayout, "field 'zhcxlayout'", LinearLayout.class);
    target.yjyjlayout = Utils.findRequiredViewAsType(source, R.id.yjyjlayout, "field 'yjyjlayout'", LinearLayout.class);
    target.yyghlayout = Utils.findRequiredViewAsType(source, R.id.yyghlayout, "field 'yyghlayout'", LinearLayout.class);
    target.zsgjzk = Utils.findRequiredViewAsType(source, R.id.zsgjzk, "field 'zsgjzk'", TextView.class);
    target.zsgjlayout = Utils.findRequiredViewAsType(source, R.id.zsgjlayout, "field 'zsgjlayout'", LinearLayout.class);
    target.zhtczk = Utils.findRequiredViewAsType(source, R.id.zhtczk, "field 'zhtczk'", TextView.class);
    target.zhtclayout = Utils.findRequiredViewAsType(source, R.id.zhtclayout, "field 'zhtclayout'", LinearLayout.class);
    target.ddcxzk = Utils.findRequiredViewAsType(source, R.id.ddcxzk, "field 'ddcxzk'", TextView.class);
    target.ddcxlayout = Utils.findRequiredViewAsType(source, R.id.ddcxlayout, "field 'ddcxlayout'", LinearLayout.class);
    target.zqfwzk = Utils.findRequiredViewAsType(source, R.id.zqfwzk, "field 'zqfwzk'", TextView.class);
    target.zqfwlayout = Utils.findRequiredViewAsType(source, R.id.zqfwlayout, "field 'zqfwlayout'", LinearLayout.class);
    target.dzydzk = Utils.findRequiredViewAsType(source, R.id.dzydzk, "field 'dzydzk'", TextView.class);
    target.dzydlayout = Utils.findRequiredViewAsType(source, R.id.dzydlayout, "field 'dzydlayout'", LinearLayout.class);
    target.xxdzzk = Utils.findRequiredViewAsType(source, R.id.xxdzzk, "field 'xxdzzk'", TextView.class);
    target.xxdzlayout = Utils.findRequiredViewAsType(source, R.id.xxdzlayout, "field 'xxdzlayout'", LinearLayout.class);
    target.fqgazk = Utils.findRequiredViewAsType(source, R.id.fqgazk, "field 'fqgazk'", TextView.class);
    target.fqgalayout = Utils.findRequiredViewAsType(source, R.id.fqgalayout, "field 'fqgalayout'", LinearLayout.class);
    target.fqjjzk = Utils.findRequiredViewAsType(source, R.id.fqjjzk, "field 'fqjjzk'", TextView.class);
    target.fqjjlayout = Utils.findRequiredViewAsType(source, R.id.fqjjlayout, "field 'fqjjlayout'", LinearLayout.class);
    target.xzzxzk = Utils.findRequiredViewAsType(source, R.id.xzzxzk, "field 'xzzxzk'", TextView.class);
    target.xzzxlayout = Utils.findRequiredViewAsType(source, R.id.xzzxlayout, "field 'xzzxlayout'", LinearLayout.class);
    target.gzczk = Utils.findRequiredViewAsType(source, R.id.gzczk, "field 'gzczk'", TextView.class);
    target.gzclayout = Utils.findRequiredViewAsType(source, R.id.gzclayout, "field 'gzclayout'", LinearLayout.class);
    // Order here only matters for matching clickViews indexes. Every id goes through the same
    // onViewClicked, which tells them apart by View id.
    int[] ids = {R.id.routine_fh, R.id.tv_tqyb, R.id.tv_jqtj, R.id.tv_jdyd, R.id.tv_lxs, R.id.tv_tsg,
        R.id.zsgjzk, R.id.tv_ssgj, R.id.tv_xlcx, R.id.zhtczk, R.id.tv_fjtcz, R.id.ddcxzk, R.id.tv_wyzc,
        R.id.tv_fjtfd, R.id.tv_fjdc, R.id.zqfwzk, R.id.tv_zxdz, R.id.tv_zbdz, R.id.tv_ycbg, R.id.tv_ldfk,
        R.id.tv_dzml, R.id.dzydzk, R.id.tv_zsyd, R.id.tv_bngf, R.id.tv_bncs, R.id.tv_zxkp, R.id.tv_zscs,
        R.id.xxdzzk, R.id.tv_wzdj, R.id.tv_yjmr, R.id.tv_tszb, R.id.tv_1bts, R.id.tv_fwdh, R.id.layput_fqsyy,
        R.id.layput_fqsfynjy, R.id.layput_fqszyy, R.id.layput_fqsdsyy, R.id.fqgazk, R.id.tv_zcwg, R.id.tv_hjsl,
        R.id.tv_clwg, R.id.tv_crjsl, R.id.tv_sfzsl, R.id.fqjjzk, R.id.xzzxzk, R.id.xzzxlayout, R.id.tv_bszn,
        R.id.tv_yyfw, R.id.tv_qh, R.id.tv_pdcx, R.id.tv_ltpj, R.id.tv_hqhm, R.id.tv_wdbj, R.id.tv_wdyy,
        R.id.gzczk, R.id.gzclayout, R.id.tv_zxyy, R.id.tv_zxbz, R.id.tv_sbzn};
    clickViews = new View[ids.length];
    // One listener instance serves every id, because doClick forwards the clicked View and needs
    // no per-view state.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BianMingActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titelname = null;
    target.lvyoulayout = null;
    target.zxbllayout = null;
    target.zhcxlayout = null;
    target.yjyjlayout = null;
    target.yyghlayout = null;
    target.zsgjzk = null;
    target.zsgjlayout = null;
    target.zhtczk = null;
    target.zhtclayout = null;
    target.ddcxzk = null;
    target.ddcxlayout = null;
    target.zqfwzk = null;
    target.zqfwlayout = null;
    target.dzydzk = null;
    target.dzydlayout = null;
    target.xxdzzk = null;
    target.xxdzlayout = null;
    target.fqgazk = null;
    target.fqgalayout = null;
    target.fqjjzk = null;
    target.fqjjlayout = null;
    target.xzzxzk = null;
    target.xzzxlayout = null;
    target.gzczk = null;
    target.gzclayout = null;

    // Listeners are detached through the views held here, not through the target's fields, which
    // are already null and cover only part of the click ids.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
