/*
 * Fills the fragment's seven view fields by id from the inflated layout, and on unbind sets them
 * back to null. The fragment binds once per onCreateView and unbinds once in onDestroyView.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XiaoXi_1Fragment_ViewBinding implements Unbinder {
  private XiaoXi_1Fragment target;

  @UiThread
  public XiaoXi_1Fragment_ViewBinding(XiaoXi_1Fragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.allcheck, "field 'allCheck'", TextView.class);
    target.xxCancle = Utils.findRequiredViewAsType(source, R.id.xxcancle, "field 'xxCancle'", TextView.class);
    target.xxDel = Utils.findRequiredViewAsType(source, R.id.xxdel, "field 'xxDel'", TextView.class);
    target.xxread = Utils.findRequiredViewAsType(source, R.id.xxread, "field 'xxread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXi_1Fragment target = this.target;
    // A second unbind on the same binding throws, so every bind must be matched by exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.mRefreshLayout = null;
    target.editLayout = null;
    target.allCheck = null;
    target.xxCancle = null;
    target.xxDel = null;
    target.xxread = null;
  }
}
