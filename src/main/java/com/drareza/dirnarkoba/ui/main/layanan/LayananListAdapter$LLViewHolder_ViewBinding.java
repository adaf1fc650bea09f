/*
 * Connects the four view fields of one LayananListAdapter row holder to the views in its row
 * layout. Each view is looked up by id and must exist with the expected type. unbind nulls the
 * fields and may succeed only once.
 */
package com.drareza.dirnarkoba.ui.main.layanan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayananListAdapter$LLViewHolder_ViewBinding implements Unbinder {
  private LayananListAdapter.LLViewHolder target;

  @UiThread
  public LayananListAdapter$LLViewHolder_ViewBinding(LayananListAdapter.LLViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message.
    target.civDoctor = Utils.findRequiredViewAsType(source, R.id.civ_ll_doctor, "field 'civDoctor'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ll_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_ll_question, "field 'tvQuestion'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_ll_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayananListAdapter.LLViewHolder target = this.target;
    // target is nulled below, so this check makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civDoctor = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.tvStatus = null;
  }
}
