/*
 * Looks up each view field of the activity under one root view and fills three resource fields,
 * all in the constructor. The one-argument constructor uses the window's decor view as that root,
 * so the layout must already be set or the lookups fail. unbind nulls the view fields and may run
 * only once per binding.
 */
package com.drareza.dirnarkoba.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

/**
 * Binds MainActivity's six views, the tab titles and the default drawer name and email.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another type, so a
    // layout change surfaces here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabMain = Utils.findRequiredViewAsType(source, R.id.fab_main, "field 'fabMain'", FloatingActionButton.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);

    // The resources come from the root view's context, which for the decor view is the activity
    // itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read once at bind time. unbind leaves these three fields set.
    target.titles = res.getStringArray(R.array.tab_title);
    target.defaltName = res.getString(R.string.full_name_val);
    target.defaltMail = res.getString(R.string.full_name_domain_com_val);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call throws instead of running again.
    this.target = null;

    target.toolbar = null;
    target.fabMain = null;
    target.drawer = null;
    target.navigationView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
