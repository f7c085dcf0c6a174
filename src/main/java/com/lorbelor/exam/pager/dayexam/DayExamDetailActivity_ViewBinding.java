/*
 * Connects DayExamDetailActivity's @BindView fields and @OnClick methods to views looked up by id.
 * The constructor finds each view in the given root, assigns the fields, and installs
 * DebouncingOnClickListener wrappers. These forward clicks to onBtnMap, onViewClicked (for both
 * back and right text), onLayoutSeeAnswer, onBtnPre and onBtnNext. The view2131296346-style fields
 * keep the clicked views so unbind can remove their listeners. unbind nulls every bound field and
 * may run once per instance.
 */
package com.lorbelor.exam.pager.dayexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;

public class DayExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind is detected.
   */
  private DayExamDetailActivity target;

  private View view2131296346;

  private View view2131296563;

  private View view2131296565;

  private View view2131296439;

  private View view2131296349;

  private View view2131296347;

  @UiThread
  public DayExamDetailActivity_ViewBinding(DayExamDetailActivity target) {
    // The one-argument form searches the activity's window decor view, so every id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayExamDetailActivity_ViewBinding(final DayExamDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, using the
    // quoted text to name the field in the message.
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
    // btn_map_question is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_map_question, "field 'btn_map_question' and method 'onBtnMap'");
    target.btn_map_question = Utils.castView(view, R.id.btn_map_question, "field 'btn_map_question'", LinearLayout.class);
    view2131296346 = view;
    // The debouncing wrapper suppresses a repeat click until the next frame, so a quick double tap
    // does not start the result screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMap(p0);
      }
    });
    // Back and the right toolbar text both forward to onViewClicked, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_right_text, "field 'toolBarRightText' and method 'onViewClicked'");
    target.toolBarRightText = Utils.castView(view, R.id.tool_bar_right_text, "field 'toolBarRightText'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.tv_error_answer = Utils.findRequiredViewAsType(source, R.id.tv_error_answer, "field 'tv_error_answer'", TextView.class);
    // The see-answer, previous and next views bind only a method; they are stored just so unbind
    // can detach their listeners.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DayExamDetailActivity target = this.target;
    // Calling unbind twice throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.btn_map_question = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarRightText = null;
    target.mChronometer = null;
    target.mStateLayout = null;
    target.tv_error_answer = null;

    // Removing the listeners drops their references to the activity, which each anonymous wrapper
    // holds through target.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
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
  }
}
