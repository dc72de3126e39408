/*
 * Wires BackActivity's views with ButterKnife. The constructor looks up the submit label, the
 * image and the input box by id, and gives the three ids in IDS a click route into
 * target.onViewClicked; unbind undoes both. Construct it only after the activity's layout is set:
 * every lookup is required, and a missing id or a wrong widget type throws.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

public class BackActivity_ViewBinding implements Unbinder {
  /**
   * Ids routed to onViewClicked. views holds the resolved View for each id at the same index, so
   * the two arrays must keep the same length and order.
   */
  private static final int[] IDS = {R.id.routine_fh, R.id.fankuiimage, R.id.tv_commit};

  private BackActivity target;

  private View[] views = new View[IDS.length];

  @UiThread
  public BackActivity_ViewBinding(BackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackActivity_ViewBinding(final BackActivity target, View source) {
    this.target = target;

    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.fankuiimage = Utils.findRequiredViewAsType(source, R.id.fankuiimage, "field 'fankuiimage'", ImageView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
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
    BackActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.fankuiimage = null;
    target.edInput = null;
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
