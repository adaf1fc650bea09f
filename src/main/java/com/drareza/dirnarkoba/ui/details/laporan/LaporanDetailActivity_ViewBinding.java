/*
 * Binds LaporanDetailActivity's annotated fields: each view is looked up by id under a root view
 * and cast to its field type, and the district array and empty-field string are loaded from
 * resources. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the view references and may be called only once.
 */
package com.drareza.dirnarkoba.ui.details.laporan;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class LaporanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LaporanDetailActivity target;

  @UiThread
  public LaporanDetailActivity_ViewBinding(LaporanDetailActivity target) {
    // Lookups search the whole window, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaporanDetailActivity_ViewBinding(LaporanDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field description identifies which field could
    // not be bound if the id is absent or the view has another type.
    target.etId = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_id, "field 'etId'", TextInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_email, "field 'etEmail'", TextInputEditText.class);
    target.etTelp = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_telp, "field 'etTelp'", TextInputEditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_addr, "field 'etAddr'", TextInputEditText.class);
    target.etLoca = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_loca, "field 'etLoca'", TextInputEditText.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_detail, "field 'etDetail'", TextInputEditText.class);
    target.etResponse = Utils.findRequiredViewAsType(source, R.id.tiet_lapdet_response, "field 'etResponse'", TextInputEditText.class);
    target.spPolres = Utils.findRequiredViewAsType(source, R.id.sp_lapdet_polres, "field 'spPolres'", Spinner.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_lapdet, "field 'llAdd'", LinearLayout.class);
    target.llTampil = Utils.findRequiredViewAsType(source, R.id.ll_tampil_lapdet, "field 'llTampil'", LinearLayout.class);
    target.tvWil = Utils.findRequiredViewAsType(source, R.id.tv_val_wil_lapdet, "field 'tvWil'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_val_id_lapdet, "field 'tvId'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_val_mail_lapdet, "field 'tvMail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_val_telp_lapdet, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_val_addr_lapdet, "field 'tvAddr'", TextView.class);
    target.tvLoca = Utils.findRequiredViewAsType(source, R.id.tv_val_loca_lapdet, "field 'tvLoca'", TextView.class);
    target.tvKet = Utils.findRequiredViewAsType(source, R.id.tv_val_ket_lapdet, "field 'tvKet'", TextView.class);
    target.tvRes = Utils.findRequiredViewAsType(source, R.id.tv_val_res_lapdet, "field 'tvRes'", TextView.class);
    target.tvStat = Utils.findRequiredViewAsType(source, R.id.tv_val_stat_lapdet, "field 'tvStat'", TextView.class);
    target.btnLapor = Utils.findRequiredViewAsType(source, R.id.btn_lapdet_lapor, "field 'btnLapor'", Button.class);
    target.pbLapdet = Utils.findRequiredViewAsType(source, R.id.pb_lapdet, "field 'pbLapdet'", ProgressBar.class);

    // Resources come from the source view's context, so the array and string resolve for the
    // current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.spData = res.getStringArray(R.array.district_array);
    target.eEmpty = res.getString(R.string.tak_boleh_kosong);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaporanDetailActivity target = this.target;
    // A second call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    // Only view references are nulled; spData and eEmpty keep their values.
    target.etId = null;
    target.etEmail = null;
    target.etTelp = null;
    target.etAddr = null;
    target.etLoca = null;
    target.etDetail = null;
    target.etResponse = null;
    target.spPolres = null;
    target.llAdd = null;
    target.llTampil = null;
    target.tvWil = null;
    target.tvId = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvLoca = null;
    target.tvKet = null;
    target.tvRes = null;
    target.tvStat = null;
    target.btnLapor = null;
    target.pbLapdet = null;
  }
}
