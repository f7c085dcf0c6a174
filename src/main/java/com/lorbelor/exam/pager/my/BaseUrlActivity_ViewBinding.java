/*
 * Binds the base-URL screen's toolbar parts, URL input and save button. Taps on both the back
 * button and the save button go to one onViewClicked(View), which can tell them apart by the view
 * it receives. unbind() nulls the six fields and takes both listeners off again.
 */
package com.lorbelor.exam.pager.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.zxl.zxlapplibrary.view.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds BaseUrlActivity's views and its back / save handler; unbind() clears them.
 */
public class BaseUrlActivity_ViewBinding implements Unbinder {
  private BaseUrlActivity target;

  /**
   * This field and btnSaveView keep the click targets, so unbind() can detach exactly the
   * listeners set here.
   */
  private View toolBarBackView;

  private View btnSaveView;

  @UiThread
  public BaseUrlActivity_ViewBinding(BaseUrlActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUrlActivity_ViewBinding(final BaseUrlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler branch on which view was tapped.
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRight = Utils.findRequiredViewAsType(source, R.id.tool_bar_right, "field 'toolBarRight'", ImageButton.class);
    target.toolBarRightText = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_text, "field 'toolBarRightText'", TextView.class);
    target.etBaseUrl = Utils.findRequiredViewAsType(source, R.id.et_base_url, "field 'etBaseUrl'", ClearEditText.class);
    // The local view variable can be reused because the back button's reference is already saved
    // in toolBarBackView.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", FancyButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarRight = null;
    target.toolBarRightText = null;
    target.etBaseUrl = null;
    target.btnSave = null;

    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    // Both listeners capture the activity, so both must be removed to keep the views from holding
    // it.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
