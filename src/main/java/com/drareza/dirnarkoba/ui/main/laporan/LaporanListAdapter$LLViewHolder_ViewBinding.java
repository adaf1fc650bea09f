/*
 * Fills a list row holder's title, content and status TextViews from the row layout and nulls them
 * on unbind; ButterKnife.bind in the holder's constructor runs it.
 */
package com.drareza.dirnarkoba.ui.main.laporan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class LaporanListAdapter$LLViewHolder_ViewBinding implements Unbinder {
  private LaporanListAdapter.LLViewHolder target;

  @UiThread
  public LaporanListAdapter$LLViewHolder_ViewBinding(LaporanListAdapter.LLViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row view or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_laplist_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_laplist_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_laplist_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaporanListAdapter.LLViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvStatus = null;
  }
}
