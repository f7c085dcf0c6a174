/*
 * Fills the exam activity's back button, title, tab strip and view pager fields from its layout,
 * and sends back-button taps to onViewClicked(). unbind() reverses this: it nulls the four fields
 * and removes the listener, and it may run only once.
 */
package com.lorbelor.exam.pager.formalexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbelor.exam.R;

/**
 * Binds FormalExamActivity's tab strip, pages and back button; unbind() clears them.
 */
public class FormalExamActivity_ViewBinding implements Unbinder {
  private FormalExamActivity target;

  /**
   * Stored so unbind() can detach the listener from the same view it was set on.
   */
  private View toolBarBackView;

  @UiThread
  public FormalExamActivity_ViewBinding(FormalExamActivity target) {
    // Uses the window's decor view as the root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormalExamActivity_ViewBinding(final FormalExamActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw rather than leave a null field.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormalExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Detaching drops the listener's captured reference to the activity.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
  }
}
