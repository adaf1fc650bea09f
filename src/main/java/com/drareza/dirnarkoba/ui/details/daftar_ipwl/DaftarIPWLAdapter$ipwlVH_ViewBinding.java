/*
 * Fills the two text fields of an entry row holder from its row view by id, and nulls them on
 * unbind. A missing or wrongly typed view makes the constructor fail, naming the field. unbind may
 * run only once.
 */
package com.drareza.dirnarkoba.ui.details.daftar_ipwl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class DaftarIPWLAdapter$ipwlVH_ViewBinding implements Unbinder {
  private DaftarIPWLAdapter.ipwlVH target;

  @UiThread
  public DaftarIPWLAdapter$ipwlVH_ViewBinding(DaftarIPWLAdapter.ipwlVH target, View source) {
    this.target = target;

    target.tvRs = Utils.findRequiredViewAsType(source, R.id.tv_ii_rs, "field 'tvRs'", TextView.class);
    target.tvAlamat = Utils.findRequiredViewAsType(source, R.id.tv_ii_alamat, "field 'tvAlamat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaftarIPWLAdapter.ipwlVH target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRs = null;
    target.tvAlamat = null;
  }
}
