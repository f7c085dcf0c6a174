/*
 * Connects MainActivity's bottom tab layout and its pager, which the user cannot swipe, to the
 * views of its layout. The constructor looks each one up by id and stores it on the activity.
 * unbind sets both fields back to null and drops the activity, and it may run only once per
 * binding.
 */
package com.lorbelor.exam.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.lorbelor.exam.other.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;

/**
 * Binds MainActivity's bottom tab bar and page view; unbind() clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, the lookups search the activity window's decor view, which holds its
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type.
    target.pageBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.pageBottomTabLayout, "field 'pageBottomTabLayout'", PageBottomTabLayout.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", NoTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageBottomTabLayout = null;
    target.tabViewpager = null;
  }
}
