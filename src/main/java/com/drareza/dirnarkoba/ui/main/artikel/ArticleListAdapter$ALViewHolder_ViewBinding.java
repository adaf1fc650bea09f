/*
 * Binds ArticleListAdapter.ALViewHolder's image and two text fields to views found by id in a row
 * view, and clears them on unbind. The constructor fills the fields at once and throws if a
 * required view is missing or has another type.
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

public class ArticleListAdapter$ALViewHolder_ViewBinding implements Unbinder {
  private ArticleListAdapter.ALViewHolder target;

  @UiThread
  public ArticleListAdapter$ALViewHolder_ViewBinding(ArticleListAdapter.ALViewHolder target,
      View source) {
    this.target = target;

    target.ivArticle = Utils.findRequiredViewAsType(source, R.id.iv_al_sq, "field 'ivArticle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_al_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_al_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ALViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArticle = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
