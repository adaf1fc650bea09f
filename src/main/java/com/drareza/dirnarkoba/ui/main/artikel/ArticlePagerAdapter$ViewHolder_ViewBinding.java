/*
 * Binds ArticlePagerAdapter.ViewHolder's headline image and title to views found by id in a page
 * view, and clears both on unbind. A missing or mistyped view throws in the constructor.
 */
package com.drareza.dirnarkoba.ui.main.artikel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class ArticlePagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticlePagerAdapter.ViewHolder target;

  @UiThread
  public ArticlePagerAdapter$ViewHolder_ViewBinding(ArticlePagerAdapter.ViewHolder target,
      View source) {
    // target is kept so that unbind can null the same fields later.
    this.target = target;

    target.ivHeadline = Utils.findRequiredViewAsType(source, R.id.iv_ha_bg, "field 'ivHeadline'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ha_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePagerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadline = null;
    target.tvTitle = null;
  }
}
