/*
 * Connects LayananFragment's five view fields to the views in its inflated layout and releases
 * them again. The constructor looks up each view by id, requiring it to exist with the expected
 * type. unbind nulls every field and may run only once per binding.
 */
package com.drareza.dirnarkoba.ui.main.layanan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class LayananFragment_ViewBinding implements Unbinder {
  private LayananFragment target;

  @UiThread
  public LayananFragment_ViewBinding(LayananFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the exception thrown when the id is absent or the view has
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_layanan_list, "field 'rvList'", RecyclerView.class);
    target.nsvLayanan = Utils.findRequiredViewAsType(source, R.id.nsv_layanan, "field 'nsvLayanan'", NestedScrollView.class);
    target.srlLayanan = Utils.findRequiredViewAsType(source, R.id.srl_layanan, "field 'srlLayanan'", SwipeRefreshLayout.class);
    target.cvLayanan = Utils.findRequiredViewAsType(source, R.id.cv_layanan, "field 'cvLayanan'", CardView.class);
    target.llLayanan = Utils.findRequiredViewAsType(source, R.id.ll_empty_layanan, "field 'llLayanan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayananFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.nsvLayanan = null;
    target.srlLayanan = null;
    target.cvLayanan = null;
    target.llLayanan = null;
  }
}
