/*
 * Connects ChangePasswordFragment's annotated fields to its inflated view: the constructor looks
 * up each view by id and reads two strings from resources, and unbind later clears the view
 * fields.
 */
package com.drareza.dirnarkoba.ui.details.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    // Held until unbind, which also uses it to detect a second call.
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_cp_old_pwd, "field 'etOldPwd'", TextInputEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_cp_new_pwd, "field 'etNewPwd'", TextInputEditText.class);
    target.etReNewPwd = Utils.findRequiredViewAsType(source, R.id.et_cp_re_new_pwd, "field 'etReNewPwd'", TextInputEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_cp_save, "field 'btnSave'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cp_cancel, "field 'btnCancel'", Button.class);
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pb_cp_save, "field 'pbSave'", ProgressBar.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_cp_btn, "field 'llBtn'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The message strings are read once here and are not cleared by unbind.
    target.eEmpty = res.getString(R.string.tak_boleh_kosong);
    target.eNotEqual = res.getString(R.string.pwd_repwd_not_eq);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etReNewPwd = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.pbSave = null;
    target.llBtn = null;
  }
}
