/*
 * Binds a MimeFragment's profile views into its fields and wires the eleven ids in IDS to its
 * onViewClicked(View). unbind() clears the fields and detaches every listener. Here each clicked
 * view gets its own listener instance, and `views` is sized from IDS when the binding object is
 * created. unbind() can be called once; later calls throw IllegalStateException.
 */
package com.garteno.nthm.zhfq.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MimeFragment_ViewBinding implements Unbinder {
  // The ids of MimeFragment's @OnClick.
  private static final int[] IDS = {R.id.userset, R.id.tx, R.id.rl_wsxx, R.id.wdsblayout, R.id.wdhyayout, R.id.wdqjlayout,
      R.id.wdcblayout, R.id.glzh, R.id.bzfk, R.id.wdgzlayout, R.id.wddblayout};

  private MimeFragment target;

  /**
   * Always has IDS.length (11) slots, allocated before the constructor body runs. Slot i holds the
   * view for IDS[i].
   */
  private View[] views = new View[IDS.length];

  @UiThread
  public MimeFragment_ViewBinding(final MimeFragment target, View source) {
    this.target = target;

    // tx, wdsblayout, userset and others are bound here and also appear in IDS, so the loop below
    // looks them up again. rl_wsxx is reached only through the loop.
    target.tx = Utils.findRequiredViewAsType(source, R.id.tx, "field 'tx'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wdgzlayout = Utils.findRequiredViewAsType(source, R.id.wdgzlayout, "field 'wdgzlayout'", RelativeLayout.class);
    target.wddblayout = Utils.findRequiredViewAsType(source, R.id.wddblayout, "field 'wddblayout'", RelativeLayout.class);
    target.wdsblayout = Utils.findRequiredViewAsType(source, R.id.wdsblayout, "field 'wdsblayout'", RelativeLayout.class);
    target.wdhyayout = Utils.findRequiredViewAsType(source, R.id.wdhyayout, "field 'wdhyayout'", RelativeLayout.class);
    target.wdqjlayout = Utils.findRequiredViewAsType(source, R.id.wdqjlayout, "field 'wdqjlayout'", RelativeLayout.class);
    target.wdcblayout = Utils.findRequiredViewAsType(source, R.id.wdcblayout, "field 'wdcblayout'", RelativeLayout.class);
    target.bzfk = Utils.findRequiredViewAsType(source, R.id.bzfk, "field 'bzfk'", RelativeLayout.class);
    target.userset = Utils.findRequiredViewAsType(source, R.id.userset, "field 'userset'", RelativeLayout.class);
    // zwxx and name are display fields only; they are not in IDS.
    target.zwxx = Utils.findRequiredViewAsType(source, R.id.zwxx, "field 'zwxx'", TextView.class);
    target.glzh = Utils.findRequiredViewAsType(source, R.id.glzh, "field 'glzh'", TextView.class);
    // Walks IDS in order. A missing id throws inside the loop, leaving earlier views already
    // wired.
    for (int i = 0; i < IDS.length; i++) {
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onViewClicked'");
      // A new listener per view. Each one forwards the tapped view to onViewClicked, which must
      // distinguish the views by id.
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
    MimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx = null;
    target.name = null;
    target.wdgzlayout = null;
    target.wddblayout = null;
    target.wdsblayout = null;
    target.wdhyayout = null;
    target.wdqjlayout = null;
    target.wdcblayout = null;
    target.bzfk = null;
    target.userset = null;
    target.zwxx = null;
    target.glzh = null;
    // Nulls each slot after detaching its listener. The array itself is kept at length 11; a
    // repeated unbind() never reaches this loop because the `target` check throws first.
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
