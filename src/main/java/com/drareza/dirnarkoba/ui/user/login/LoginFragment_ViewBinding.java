/*
 * Fills the login page's view fields from its inflated layout and reads its two message strings
 * from the resources of the layout's context. unbind clears the view fields again.
 * findRequiredViewAsType throws when an id is missing or its view has the wrong type, and the
 * error names the field given in that call.
 */
package com.drareza.dirnarkoba.ui.user.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_login_signup, "field 'tvSignUp'", TextView.class);
    target.etUname = Utils.findRequiredViewAsType(source, R.id.et_login_uname, "field 'etUname'", TextInputEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", TextInputEditText.class);
    target.tvForgot = Utils.findRequiredViewAsType(source, R.id.tv_login_fp, "field 'tvForgot'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_login_send, "field 'btnSend'", Button.class);
    target.pbLogin = Utils.findRequiredViewAsType(source, R.id.pb_login_send, "field 'pbLogin'", ProgressBar.class);
    target.svLogin = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'svLogin'", ScrollView.class);

    // Both strings are resolved once at bind time, from the configuration the view's context has
    // at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.eEmptyField = res.getString(R.string.tak_boleh_kosong);
    target.eActivate = res.getString(R.string.error_need_activation);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again. The
    // two strings stay in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignUp = null;
    target.etUname = null;
    target.etPwd = null;
    target.tvForgot = null;
    target.btnSend = null;
    target.pbLogin = null;
    target.svLogin = null;
  }
}
