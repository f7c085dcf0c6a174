/*
 * Connects MockExamActivity to its layout. The constructor looks up the title, search box, list
 * and StateLayout. The back button is both stored in mBack and given a debounced listener that
 * calls back. unbind clears every bound field and the listener, and it throws if called a second
 * time.
 */
package com.lorbelor.exam.pager.mockexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;

import zrc.widget.ZrcListView;

public class MockExamActivity_ViewBinding implements Unbinder {
  private MockExamActivity target;

  private View backView;

  @UiThread
  public MockExamActivity_ViewBinding(MockExamActivity target) {
    // The single-argument form looks up views in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamActivity_ViewBinding(final MockExamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or has a
    // different type.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mZrcListView = Utils.findRequiredViewAsType(source, R.id.zlistview, "field 'mZrcListView'", ZrcListView.class);
    View view;
    // One lookup serves both the mBack field and the back click; castView then checks that the
    // view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.tool_bar_back, "field 'mBack'", ImageButton.class);
    // backView is kept so unbind can remove the listener after mBack has been cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.etSearch = null;
    target.mZrcListView = null;
    target.mBack = null;
    target.mStateLayout = null;

    // Removing the listener drops its reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
