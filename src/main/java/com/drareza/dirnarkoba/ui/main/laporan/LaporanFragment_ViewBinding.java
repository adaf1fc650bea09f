/*
 * Binds LaporanFragment's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.drareza.dirnarkoba.ui.main.laporan;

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

public class LaporanFragment_ViewBinding implements Unbinder {
  private LaporanFragment target;

  @UiThread
  public LaporanFragment_ViewBinding(LaporanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.rvLaporan = Utils.findRequiredViewAsType(source, R.id.rv_laporan_list, "field 'rvLaporan'", RecyclerView.class);
    target.nsvLaporan = Utils.findRequiredViewAsType(source, R.id.nsv_laporan, "field 'nsvLaporan'", NestedScrollView.class);
    target.srlLaporan = Utils.findRequiredViewAsType(source, R.id.srl_laporan, "field 'srlLaporan'", SwipeRefreshLayout.class);
    target.cvLaporan = Utils.findRequiredViewAsType(source, R.id.cv_laporan, "field 'cvLaporan'", CardView.class);
    target.llEmptyLaporan = Utils.findRequiredViewAsType(source, R.id.ll_empty_laporan, "field 'llEmptyLaporan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaporanFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so afterwards the binding holds no reference
    // to the fragment.
    this.target = null;

    target.rvLaporan = null;
    target.nsvLaporan = null;
    target.srlLaporan = null;
    target.cvLaporan = null;
    target.llEmptyLaporan = null;
  }
}
