/*
 * Looks up ten views of the result screen by id and stores them in the activity's fields. Taps on
 * the back button go to the activity's no-argument onViewClicked(). The binding keeps the activity
 * and the back button, so unbind() can later null every field it filled and detach the listener.
 * After unbind() the binding is spent, and a second call throws. Build it only after the
 * activity's layout is set, because each lookup requires its view to exist.
 */
package com.lorbelor.exam.pager.formalexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds FmExamResultActivity's summary views and back button; unbind() clears them.
 */
public class FmExamResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared.
   */
  private FmExamResultActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View toolBarBackView;

  @UiThread
  public FmExamResultActivity_ViewBinding(FmExamResultActivity target) {
    // Searches the whole window, so this works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FmExamResultActivity_ViewBinding(final FmExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvPassScore = Utils.findRequiredViewAsType(source, R.id.tv_pass_score, "field 'tvPassScore'", TextView.class);
    // The back button is first looked up as a plain View, so the same reference can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so one double tap runs onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btnPre'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmExamResultActivity target = this.target;
    // Clearing this.target first makes any later call end here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTime = null;
    target.tvTotalScore = null;
    target.tvPassScore = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.tvScore = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvName = null;
    target.btnPre = null;

    // The anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable from that view.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
  }
}
