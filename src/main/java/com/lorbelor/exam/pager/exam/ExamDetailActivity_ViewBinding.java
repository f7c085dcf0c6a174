/*
 * Connects ExamDetailActivity's annotated fields to views of its layout, and wires five clickable
 * views to its handlers. The constructor looks each view up by id, casts it where a field needs a
 * type, and keeps the clickable ones in fields of its own. unbind nulls every field on the
 * activity, detaches those listeners and forgets the activity; it may run once.
 */
package com.lorbelor.exam.pager.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.pribevia.statelayout.StateLayout;

/**
 * Binds ExamDetailActivity's question views and its favourite, answer, previous / next and back
 * handlers; unbind() clears them.
 */
public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  private View ivFavQuestionView;

  private View toolBarBackView;

  private View layoutSeeAnswerView;

  private View btnPreQuestionView;

  private View btnNextQuestionView;

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    // The lookups search the window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailActivity_ViewBinding(final ExamDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that carries a click handler, whether or not it also fills a field.
    View view;
    target.tv_exam_type = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tv_exam_type'", TextView.class);
    target.iv_see_answer = Utils.findRequiredViewAsType(source, R.id.iv_see_answer, "field 'iv_see_answer'", ImageView.class);
    // Found once untyped and then cast, because the same view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_fav_question, "field 'iv_fav_question' and method 'onFavQuestion'");
    target.iv_fav_question = Utils.castView(view, R.id.iv_fav_question, "field 'iv_fav_question'", ImageView.class);
    ivFavQuestionView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onFavQuestion once rather than flipping the favourite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavQuestion(p0);
      }
    });
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.option_container = Utils.findRequiredViewAsType(source, R.id.option_container, "field 'option_container'", LinearLayout.class);
    target.answer_container = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'answer_container'", LinearLayout.class);
    target.tv_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tv_right_answer'", TextView.class);
    target.tv_answer_desc = Utils.findRequiredViewAsType(source, R.id.tv_answer_desc, "field 'tv_answer_desc'", TextView.class);
    target.tv_question_index = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'tv_question_index'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // This view has a handler but no field on the activity, so only the binding keeps a reference
    // to it, for unbind.
    view = Utils.findRequiredView(source, R.id.layout_see_answer, "method 'onLayoutSeeAnswer'");
    layoutSeeAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSeeAnswer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre_question, "method 'onBtnPre'");
    btnPreQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPre(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "method 'onBtnNext'");
    btnNextQuestionView = view;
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
    ExamDetailActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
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
    target.stateLayout = null;

    // The anonymous listeners capture the activity, so removing them breaks the link from the
    // views back to it.
    ivFavQuestionView.setOnClickListener(null);
    ivFavQuestionView = null;
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    layoutSeeAnswerView.setOnClickListener(null);
    layoutSeeAnswerView = null;
    btnPreQuestionView.setOnClickListener(null);
    btnPreQuestionView = null;
    btnNextQuestionView.setOnClickListener(null);
    btnNextQuestionView = null;
  }
}
