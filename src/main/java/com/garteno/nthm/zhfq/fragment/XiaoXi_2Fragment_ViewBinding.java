/*
 * Binds an XiaoXi_2Fragment's letter side bar and contact list. It wires the et_search view's
 * click to the fragment's no-argument onViewClicked(). unbind() clears the two fields and that
 * listener, and throws if called again.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.view.SideBar;

/**
 * 通讯录 page of the 消息 tab: the letter bar, the list and the search box that opens the search.
 */
public class XiaoXi_2Fragment_ViewBinding implements Unbinder {
  private XiaoXi_2Fragment target;

  /**
   * The search view is not stored on the fragment. This is the only reference used to detach its
   * listener.
   */
  private View etSearchView;

  @UiThread
  public XiaoXi_2Fragment_ViewBinding(final XiaoXi_2Fragment target, View source) {
    this.target = target;

    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Found as a plain View with no type check. Any widget with id et_search works.
    etSearchView = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    etSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because this listener serves only the search view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXi_2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.listView = null;

    // Clearing the listener drops its reference to the fragment held through `target`.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
