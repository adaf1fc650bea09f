/*
 * Wires the three views of a related-article row into the holder's fields, and clears them again.
 * The constructor looks up each view by id in the row view and casts it to its type, and it fails
 * with the quoted field name if a view is absent. unbind then nulls the fields and may run only
 * once per binding.
 */
package com.drareza.dirnarkoba.ui.details.artikel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class RelatedArticleListAdapter$RAViewHolder_ViewBinding implements Unbinder {
  private RelatedArticleListAdapter.RAViewHolder target;

  @UiThread
  public RelatedArticleListAdapter$RAViewHolder_ViewBinding(
      RelatedArticleListAdapter.RAViewHolder target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_bj_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bj_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_bj_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedArticleListAdapter.RAViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}
