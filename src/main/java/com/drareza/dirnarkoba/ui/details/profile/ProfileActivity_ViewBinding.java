/*
 * Connects ProfileActivity's annotated fields to its views: one constructor starts from the
 * window's decor view, the other looks up each view by id and reads one string, and unbind clears
 * the view fields again.
 */
package com.drareza.dirnarkoba.ui.details.profile;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // An activity is bound through its decor view, so every id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // Kept so unbind can clear the same activity and detect a repeated call.
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is of another type;
    // all twelve views are required.
    target.etFname = Utils.findRequiredViewAsType(source, R.id.et_pr_fname, "field 'etFname'", TextInputEditText.class);
    target.etLname = Utils.findRequiredViewAsType(source, R.id.et_pr_lname, "field 'etLname'", TextInputEditText.class);
    target.etUname = Utils.findRequiredViewAsType(source, R.id.et_pr_uname, "field 'etUname'", TextInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_pr_email, "field 'etEmail'", TextInputEditText.class);
    target.etTelp = Utils.findRequiredViewAsType(source, R.id.et_pr_telp, "field 'etTelp'", TextInputEditText.class);
    target.etKtp = Utils.findRequiredViewAsType(source, R.id.et_pr_ktp, "field 'etKtp'", TextInputEditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_pr_addr, "field 'etAddr'", TextInputEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_pr_save, "field 'btnSave'", Button.class);
    target.pbSave = Utils.findRequiredViewAsType(source, R.id.pb_pr_save, "field 'pbSave'", ProgressBar.class);
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civProfile'", CircleImageView.class);
    target.pbImage = Utils.findRequiredViewAsType(source, R.id.pb_image, "field 'pbImage'", ProgressBar.class);
    target.cvPwd = Utils.findRequiredViewAsType(source, R.id.cv_pr_cp, "field 'cvPwd'", CardView.class);

    Context context = source.getContext();
    // The empty-field message is read once from resources and survives unbind.
    target.eEmpty = context.getResources().getString(R.string.tak_boleh_kosong);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Unbinding twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, so any later use of them fails.
    target.etFname = null;
    target.etLname = null;
    target.etUname = null;
    target.etEmail = null;
    target.etTelp = null;
    target.etKtp = null;
    target.etAddr = null;
    target.btnSave = null;
    target.pbSave = null;
    target.civProfile = null;
    target.pbImage = null;
    target.cvPwd = null;
  }
}
