/*
 * Binds the result screen's toolbar, counters, answer list, status view and result block, and
 * wires three click targets. The back button goes to the no-argument onViewClicked(), while the
 * submit and review buttons go to onViewClicked(View). The review button gets a listener but no
 * field. The three clicked views are stored so unbind() can detach their listeners after nulling
 * the thirteen fields. unbind() may run only once.
 */
package com.lorbelor.exam.pager.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbelor.exam.R;
import com.zxl.zlibrary.view.statusview.LStatusView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds ResultActivity's views and its review / retest / back handlers; unbind() clears them.
 */
public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View toolBarBackView;

  /**
   * btnSubView and btnReviewView exist only for unbind(), like toolBarBackView.
   */
  private View btnSubView;

  private View btnReviewView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // The decor-view lookup needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onViewClicked'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button uses the overload without the view, separate from the handler the two
        // buttons share.
        target.onViewClicked();
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    // The field mFancyButton is filled from id btn_sub; the message text only labels a failed
    // lookup.
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'mFancyButton' and method 'onViewClicked'");
    target.mFancyButton = Utils.castView(view, R.id.btn_sub, "field 'mFancyButton'", FancyButton.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView's id constant is recyleview, so renaming that id means changing it here
    // too.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
    target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
    target.tv_error_num = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tv_error_num'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tvName comes from id tv_title, not from an id named after the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", LStatusView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // The review button needs only a listener, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.btn_review, "method 'onViewClicked'");
    btnReviewView = view;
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
    ResultActivity target = this.target;
    // A repeated unbind() throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.mFancyButton = null;
    target.recyclerView = null;
    target.tv_right_num = null;
    target.tv_error_num = null;
    target.tv_total_num = null;
    target.tv_finish_num = null;
    target.tv_time = null;
    target.tvName = null;
    target.tvResult = null;
    target.statusView = null;
    target.llResult = null;

    // Each listener captures the activity, so all three are removed to let the views outlive it
    // without holding it.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
  }
}
