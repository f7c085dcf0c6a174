/*
 * Connects MockExamDetailActivity to its layout. The constructor looks up each required view under
 * a source view, stores it in the activity's fields, and attaches click listeners that forward to
 * the activity's handlers. The six clickable views are also kept here so that unbind can detach
 * their listeners. unbind then nulls the activity's view fields and this object's references, and
 * it can run only once.
 */
package com.lorbelor.exam.pager.mockexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;

public class MockExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as the sign that bindings were
   * already cleared.
   */
  private MockExamDetailActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener later.
   */
  private View view2131296563;

  private View view2131296565;

  private View view2131296439;

  private View view2131296349;

  private View view2131296347;

  private View view2131296346;

  @UiThread
  public MockExamDetailActivity_ViewBinding(MockExamDetailActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the content
    // view must already be set; onCreate binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamDetailActivity_ViewBinding(MockExamDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills a field.
    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type, so a layout mismatch shows up here instead of as a null field later.
    target.parent = Utils.findRequiredViewAsType(source, R.id.activity_exam_detail, "field 'parent'", ViewGroup.class);
    target.tv_exam_type = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tv_exam_type'", TextView.class);
    target.iv_see_answer = Utils.findRequiredViewAsType(source, R.id.iv_see_answer, "field 'iv_see_answer'", ImageView.class);
    target.iv_fav_question = Utils.findRequiredViewAsType(source, R.id.iv_fav_question, "field 'iv_fav_question'", ImageView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.option_container = Utils.findRequiredViewAsType(source, R.id.option_container, "field 'option_container'", LinearLayout.class);
    target.answer_container = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'answer_container'", LinearLayout.class);
    target.tv_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tv_right_answer'", TextView.class);
    target.tv_answer_desc = Utils.findRequiredViewAsType(source, R.id.tv_answer_desc, "field 'tv_answer_desc'", TextView.class);
    target.tv_question_index = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'tv_question_index'", TextView.class);
    // Looked up once, then cast into the field and given a listener; the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    view2131296563 = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then
    // forwards to the activity handler through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    // Shares onViewClicked with the back button; that handler tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tool_bar_right_text, "field 'toolBarRightText' and method 'onViewClicked'");
    target.toolBarRightText = Utils.castView(view, R.id.tool_bar_right_text, "field 'toolBarRightText'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // Views bound only for clicks have no field in the activity; only this object keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.layout_see_answer, "method 'onLayoutSeeAnswer'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSeeAnswer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre_question, "method 'onBtnPre'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPre(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "method 'onBtnNext'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_question, "method 'onBtnMap'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMap(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.parent = null;
    target.tv_exam_type = null;
    target.iv_see_answer = null;
    target.iv_fav_question = null;
    target.tv_question = null;
    target.option_container = null;
    target.answer_container = null;
    target.tv_right_answer = null;
    target.tv_answer_desc = null;
    target.tv_question_index = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarRightText = null;
    target.stateLayout = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
