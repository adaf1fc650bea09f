/*
 * ButterKnife binding for ArtikelDetailActivity: the constructor looks up each required view by
 * id, under the window's decor view unless another root is given, and writes it into the
 * activity's matching field; unbind nulls those fields. Binding must come before any use of the
 * fields, and unbind can run only once.
 */
package com.drareza.dirnarkoba.ui.details.artikel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class ArtikelDetailActivity_ViewBinding implements Unbinder {
  private ArtikelDetailActivity target;

  @UiThread
  public ArtikelDetailActivity_ViewBinding(ArtikelDetailActivity target) {
    // With no root given, the search covers the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtikelDetailActivity_ViewBinding(ArtikelDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given class, naming the field in its message, so a layout change shows up at bind time.
    target.ivArtikel = Utils.findRequiredViewAsType(source, R.id.iv_ad_artikel, "field 'ivArtikel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_ad_date, "field 'tvDate'", TextView.class);
    target.tvArtikel = Utils.findRequiredViewAsType(source, R.id.tv_ad_artikel, "field 'tvArtikel'", TextView.class);
    target.rvBacaJuga = Utils.findRequiredViewAsType(source, R.id.rv_ad_list, "field 'rvBacaJuga'", RecyclerView.class);
    target.pbArtikel = Utils.findRequiredViewAsType(source, R.id.pb_ad_artikel, "field 'pbArtikel'", ProgressBar.class);
    target.llWv = Utils.findRequiredViewAsType(source, R.id.ll_ad_wv, "field 'llWv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtikelDetailActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArtikel = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvArtikel = null;
    target.rvBacaJuga = null;
    target.pbArtikel = null;
    target.llWv = null;
  }
}
