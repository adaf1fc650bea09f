/*
 * Binds ArtikelFragment's headline pager, article list, container layout and swipe-refresh layout
 * to views found by id in the fragment's layout, and clears them on unbind. The constructor throws
 * if any required view is missing or of another type, so the layout must contain all four ids.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class ArtikelFragment_ViewBinding implements Unbinder {
  private ArtikelFragment target;

  @UiThread
  public ArtikelFragment_ViewBinding(ArtikelFragment target, View source) {
    this.target = target;

    target.vpHeadline = Utils.findRequiredViewAsType(source, R.id.vp_artikel_headline, "field 'vpHeadline'", ViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_artikel_list, "field 'rvList'", RecyclerView.class);
    target.llArtikel = Utils.findRequiredViewAsType(source, R.id.ll_artikel, "field 'llArtikel'", LinearLayout.class);
    target.srlArtikel = Utils.findRequiredViewAsType(source, R.id.srl_artikel, "field 'srlArtikel'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtikelFragment target = this.target;
    // Only one unbind is allowed. target is nulled before the fields, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHeadline = null;
    target.rvList = null;
    target.llArtikel = null;
    target.srlArtikel = null;
  }
}
