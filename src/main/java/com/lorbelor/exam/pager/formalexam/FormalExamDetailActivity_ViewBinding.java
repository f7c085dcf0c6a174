/*
 * Connects FormalExamDetailActivity's annotated fields and click handlers to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required view and assigns
 * it to the activity's field. For clickable views it also installs a debouncing listener that
 * calls the matching handler method, and keeps the view in a field so unbind can detach that
 * listener later. unbind clears the activity's view fields and listeners and works only once.
 */
package com.lorbelor.exam.pager.formalexam;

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

public class FormalExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second call is detected.
   */
  private FormalExamDetailActivity target;

  /**
   * This and the next four fields hold the views that received click listeners, so unbind can
   * remove those listeners.
   */
  private View view2131296563;

  private View view2131296565;

  private View view2131296347;

  private View view2131296349;

  private View view2131296346;

  @UiThread
  public FormalExamDetailActivity_ViewBinding(FormalExamDetailActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout,
    // which must already be set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormalExamDetailActivity_ViewBinding(final FormalExamDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills a field.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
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
    // The back and submit toolbar items both route to onViewClicked, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    view2131296563 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread moves on, so a quick
    // double tap reaches the handler once.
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
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    // The three navigation buttons have no field in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.btn_next_question, "method 'onBtnNext'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNext(p0);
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
    FormalExamDetailActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds any bound view.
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
    target.mChronometer = null;

    // Removing the listeners stops the views from referring back to the activity through these
    // callbacks.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
