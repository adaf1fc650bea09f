/*
 * Assigns the screen's title view and list view to its fields by id, and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. Both fail with the quoted field name when an id is missing or has
 * another type.
 */
package com.drareza.dirnarkoba.ui.details.daftar_ipwl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class DaftarIPWLActivity_ViewBinding implements Unbinder {
  private DaftarIPWLActivity target;

  @UiThread
  public DaftarIPWLActivity_ViewBinding(DaftarIPWLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaftarIPWLActivity_ViewBinding(DaftarIPWLActivity target, View source) {
    this.target = target;

    target.rvIpwl = Utils.findRequiredViewAsType(source, R.id.rv_ipwl, "field 'rvIpwl'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ipwl_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaftarIPWLActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIpwl = null;
    target.tvTitle = null;
  }
}
