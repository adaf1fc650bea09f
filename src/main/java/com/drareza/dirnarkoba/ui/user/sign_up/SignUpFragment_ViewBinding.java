/*
 * Fills SignUpFragment's bound fields for ButterKnife. The constructor looks up each view by id in
 * the inflated layout and loads the two messages from resources, and unbind clears the view
 * references. ButterKnife.bind in SignUpFragment.onCreateView creates this binding, so these
 * fields are usable only after that call.
 */
package com.drareza.dirnarkoba.ui.user.sign_up;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, raises an exception naming
    // the field given in the quoted description.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_signup_signin, "field 'tvLogin'", TextView.class);
    target.etFname = Utils.findRequiredViewAsType(source, R.id.et_signup_fname, "field 'etFname'", TextInputEditText.class);
    target.etLname = Utils.findRequiredViewAsType(source, R.id.et_signup_lname, "field 'etLname'", TextInputEditText.class);
    target.etUname = Utils.findRequiredViewAsType(source, R.id.et_signup_uname, "field 'etUname'", TextInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_signup_email, "field 'etEmail'", TextInputEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_signup_pwd, "field 'etPwd'", TextInputEditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_signup_repwd, "field 'etRePwd'", TextInputEditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_signup_agreement, "field 'cbAgree'", CheckBox.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_signup_send, "field 'btnSend'", Button.class);
    target.pbSend = Utils.findRequiredViewAsType(source, R.id.pb_signup, "field 'pbSend'", ProgressBar.class);

    // The messages are resolved once, here, with the view's context, so a later locale change
    // reaches them only on a new bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.eEmptyField = res.getString(R.string.tak_boleh_kosong);
    target.ePwdNE = res.getString(R.string.pwd_repwd_not_eq);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Clearing target first makes a second unbind, and any later one, throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled; the two String fields keep their values.
    target.tvLogin = null;
    target.etFname = null;
    target.etLname = null;
    target.etUname = null;
    target.etEmail = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.cbAgree = null;
    target.btnSend = null;
    target.pbSend = null;
  }
}
