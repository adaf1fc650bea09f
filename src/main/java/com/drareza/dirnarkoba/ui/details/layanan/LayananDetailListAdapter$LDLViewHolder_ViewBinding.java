/*
 * Binds each view that a chat-row holder uses to the holder's fields, looking each one up in the
 * row view by resource id, and clears those fields again on unbind. The constructor must run
 * before any of the holder's display methods touch a view. unbind may run only once per binding.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayananDetailListAdapter$LDLViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private LayananDetailListAdapter.LDLViewHolder target;

  @UiThread
  public LayananDetailListAdapter$LDLViewHolder_ViewBinding(LayananDetailListAdapter.LDLViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class fails here, with the
    // quoted field name in the error, instead of surfacing later as a null view in the adapter.
    target.fromMe = Utils.findRequiredViewAsType(source, R.id.from_me, "field 'fromMe'", ConstraintLayout.class);
    target.MeCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_ldr_avatars, "field 'MeCivAvatar'", CircleImageView.class);
    target.MeTvFullname = Utils.findRequiredViewAsType(source, R.id.tv_ldr_fullname, "field 'MeTvFullname'", TextView.class);
    target.MeTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_ldr_msg, "field 'MeTvMsg'", TextView.class);
    target.MeTvDate = Utils.findRequiredViewAsType(source, R.id.tv_ldr_date, "field 'MeTvDate'", TextView.class);
    target.MeCvBox = Utils.findRequiredViewAsType(source, R.id.cv_ldr_box, "field 'MeCvBox'", CardView.class);
    target.fromOther = Utils.findRequiredViewAsType(source, R.id.from_other, "field 'fromOther'", ConstraintLayout.class);
    target.OtCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_ldl_avatars, "field 'OtCivAvatar'", CircleImageView.class);
    target.OtTvFullname = Utils.findRequiredViewAsType(source, R.id.tv_ldl_fullname, "field 'OtTvFullname'", TextView.class);
    target.OtTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_ldl_msg, "field 'OtTvMsg'", TextView.class);
    target.OtTvDate = Utils.findRequiredViewAsType(source, R.id.tv_ldl_date, "field 'OtTvDate'", TextView.class);
    target.OtCvBox = Utils.findRequiredViewAsType(source, R.id.cv_ldl_box, "field 'OtCvBox'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayananDetailListAdapter.LDLViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first marks this binding as spent, even though its fields are
    // nulled below.
    this.target = null;

    // Nulling all twelve view fields drops the holder's references to the row's views.
    target.fromMe = null;
    target.MeCivAvatar = null;
    target.MeTvFullname = null;
    target.MeTvMsg = null;
    target.MeTvDate = null;
    target.MeCvBox = null;
    target.fromOther = null;
    target.OtCivAvatar = null;
    target.OtTvFullname = null;
    target.OtTvMsg = null;
    target.OtTvDate = null;
    target.OtCvBox = null;
  }
}
