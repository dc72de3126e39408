/*
 * Binds LoginActivity's widgets: the name and verification inputs, the login, send and terms
 * texts, the image and face areas, and the checkbox. Each of the three clickable texts is looked
 * up once, cast into its field and kept in its own view field. Each also gets a debouncing
 * listener that forwards the clicked View to target.onViewClicked, which must then tell them apart
 * by id. unbind clears the fields first and then detaches those three listeners.
 */
package com.garteno.nthm.zhfq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.nthm.zhfq.R;

/**
 * 登录页面
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from target.login so that unbind can still reach the view after the target field is
   * nulled. viewSend and viewTerms follow the same rule.
   */
  private View viewLogin;

  private View viewSend;

  private View viewTerms;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // One lookup serves both the field and the click. castView checks that the view already found
    // is a TextView and throws if not, instead of searching a second time.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llFace = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'llFace'", LinearLayout.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    // The field name differs from the id here: R.id.terms fills mTerms, and R.id.cb below fills
    // mCb.
    view = Utils.findRequiredView(source, R.id.terms, "field 'mTerms' and method 'onViewClicked'");
    target.mTerms = Utils.castView(view, R.id.terms, "field 'mTerms'", TextView.class);
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.login = null;
    target.img = null;
    target.ll = null;
    target.llFace = null;
    target.ivFace = null;
    target.send = null;
    target.yzm = null;
    target.mTerms = null;
    target.mCb = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
  }
}
