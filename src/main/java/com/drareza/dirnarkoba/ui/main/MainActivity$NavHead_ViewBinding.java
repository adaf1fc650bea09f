/*
 * Connects the name, email and profile picture views of a navigation header to the fields of a
 * MainActivity.NavHead by looking up their ids in the given view, and clears those fields again on
 * unbind.
 */
package com.drareza.dirnarkoba.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class MainActivity$NavHead_ViewBinding implements Unbinder {
  private MainActivity.NavHead target;

  @UiThread
  public MainActivity$NavHead_ViewBinding(MainActivity.NavHead target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_main_email, "field 'tvEmail'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_main_profile, "field 'ivProfile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.NavHead target = this.target;
    // A second unbind finds the target already null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEmail = null;
    target.ivProfile = null;
  }
}
