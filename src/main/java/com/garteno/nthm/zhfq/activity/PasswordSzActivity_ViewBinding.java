/*
 * Binds PasswordSzActivity's views for ButterKnife. The constructor looks up each required view in
 * the given root, assigns it to the activity's field, and attaches debouncing click listeners to
 * the back and commit views that forward to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once.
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

/**
 * Provide views to an Activity
 *
 */
public class PasswordSzActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private PasswordSzActivity target;

  private View view2131624071;

  private View view2131624072;

  @UiThread
  public PasswordSzActivity_ViewBinding(PasswordSzActivity target) {
    // An activity's views sit under its window's decor view, so that view is used as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSzActivity_ViewBinding(final PasswordSzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message uses this description to name
    // the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.routine_fh, "field 'routineFh' and method 'onViewClicked'");
    target.routineFh = Utils.castView(view, R.id.routine_fh, "field 'routineFh'", ImageView.class);
    // Kept so that unbind can detach the listener after the target's field has been cleared.
    view2131624071 = view;
    // DebouncingOnClickListener merges rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.passwordszPsw1 = Utils.findRequiredViewAsType(source, R.id.passwordsz_psw1, "field 'passwordszPsw1'", EditText.class);
    target.passwordszPsw2 = Utils.findRequiredViewAsType(source, R.id.passwordsz_psw2, "field 'passwordszPsw2'", EditText.class);
    target.passwordszPsw3 = Utils.findRequiredViewAsType(source, R.id.passwordsz_psw3, "field 'passwordszPsw3'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routineFh = null;
    target.commit = null;
    target.passwordszPsw1 = null;
    target.passwordszPsw2 = null;
    target.passwordszPsw3 = null;

    // The listeners are removed through the stored views, because the target's fields are already
    // null at this point.
    view2131624071.setOnClickListener(null);
    view2131624071 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;
  }
}
