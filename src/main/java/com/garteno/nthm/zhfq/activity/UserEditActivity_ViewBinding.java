/*
 * Binds the views of a UserEditActivity layout into the activity's fields by resource id, and
 * sends clicks on five of them to the activity's single onViewClicked handler, which then switches
 * on the clicked view. The constructor does all of the binding at once, on the UI thread. unbind
 * reverses it: it nulls every bound field and detaches every click listener, so the activity's
 * views no longer point back at it. Each instance binds one target once and can be unbound once.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserEditActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners after it has nulled those fields.
   */
  private View txlayoutView;
  private View telLayoutView;
  private View hdImageView;
  private View commitView;
  private View routineFhView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Uses the window's decor view as the root, so each id is looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout, so a layout change surfaces here rather than as a later null. castView does the
    // same when the view has a different type.
    view = Utils.findRequiredView(source, R.id.txlayout, "field 'txlayout' and method 'onViewClicked'");
    target.txlayout = Utils.castView(view, R.id.txlayout, "field 'txlayout'", LinearLayout.class);
    txlayoutView = view;
    // A debouncing listener drops a click that arrives right after another click handled by any
    // such listener. This keeps a double tap from running the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNc = Utils.findRequiredViewAsType(source, R.id.et_nc, "field 'etNc'", EditText.class);
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    target.etNl = Utils.findRequiredViewAsType(source, R.id.et_nl, "field 'etNl'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hdImage, "field 'hdImage' and method 'onViewClicked'");
    target.hdImage = Utils.castView(view, R.id.hdImage, "field 'hdImage'", CircleImageView.class);
    hdImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tel_layout, "field 'telLayout' and method 'onViewClicked'");
    target.telLayout = Utils.castView(view, R.id.tel_layout, "field 'telLayout'", LinearLayout.class);
    telLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tvSfz'", TextView.class);
    target.ssTel = Utils.findRequiredViewAsType(source, R.id.ss_tel, "field 'ssTel'", TextView.class);
    target.jt = Utils.findRequiredViewAsType(source, R.id.jt, "field 'jt'", ImageView.class);
    // This view only needs a click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.routine_fh, "method 'onViewClicked'");
    routineFhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // Throws on a repeated unbind instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txlayout = null;
    target.etNc = null;
    target.tvXb = null;
    target.etNl = null;
    target.tvTel = null;
    target.hdImage = null;
    target.etSfz = null;
    target.telLayout = null;
    target.commit = null;
    target.tvSfz = null;
    target.ssTel = null;
    target.jt = null;

    txlayoutView.setOnClickListener(null);
    txlayoutView = null;
    telLayoutView.setOnClickListener(null);
    telLayoutView = null;
    hdImageView.setOnClickListener(null);
    hdImageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    routineFhView.setOnClickListener(null);
    routineFhView = null;
  }
}
