/*
 * Binds ModifyTelActivity's verification code, new number and id-card inputs and its send text. It
 * routes the back, commit and send ids to target.onViewClicked through debouncing listeners, and
 * unbind clears the fields and detaches those listeners. Construct it after setContentView, since
 * each lookup is required and throws when the id is missing or has the wrong type.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class ModifyTelActivity_ViewBinding implements Unbinder {
  /**
   * R.id.send is both the send field and a click target. views stores each id's resolved View at
   * the same index.
   */
  private static final int[] IDS = {R.id.routine_fh, R.id.commit, R.id.send};

  private ModifyTelActivity target;

  private View[] views = new View[IDS.length];

  @UiThread
  public ModifyTelActivity_ViewBinding(ModifyTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTelActivity_ViewBinding(final ModifyTelActivity target, View source) {
    this.target = target;

    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.etNewtel = Utils.findRequiredViewAsType(source, R.id.et_newtel, "field 'etNewtel'", EditText.class);
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    for (int i = 0; i < IDS.length; i++) {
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
    ModifyTelActivity target = this.target;
    // A repeat unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etYzm = null;
    target.etNewtel = null;
    target.etSfz = null;
    target.send = null;
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
