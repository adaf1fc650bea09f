/*
 * Fills the dialog's view fields from its inflated layout and reads the empty-field message from
 * the resources of the layout's context. unbind clears the view fields again. Each lookup uses
 * findRequiredViewAsType, which throws if the id is missing or the view has another type, and
 * names the given field in that error.
 */
package com.drareza.dirnarkoba.ui.user.login;

import android.content.Context;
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

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    target.etUmail = Utils.findRequiredViewAsType(source, R.id.et_fp_umail, "field 'etUmail'", TextInputEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_fp_save, "field 'btnSave'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_fp_cancel, "field 'btnCancel'", Button.class);
    target.btnLL = Utils.findRequiredViewAsType(source, R.id.ll_fp_btn, "field 'btnLL'", LinearLayout.class);
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pb_fp_save, "field 'pbSave'", ProgressBar.class);

    Context context = source.getContext();
    target.eEmpty = context.getResources().getString(R.string.tak_boleh_kosong);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws; eEmpty keeps its string.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUmail = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.btnLL = null;
    target.pbSave = null;
  }
}
