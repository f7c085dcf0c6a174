/*
 * Connects DayExamResultActivity to its layout. It looks up each annotated view under a root view,
 * casts it and stores it in the activity's field. It also attaches debouncing click listeners that
 * call onViewClicked for the submit button and backClicked for the toolbar arrow. unbind reverses
 * all of this: it nulls the fields and detaches both listeners, and it may be called only once.
 */
package com.lorbelor.exam.pager.dayexam;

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

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class DayExamResultActivity_ViewBinding implements Unbinder {

    private DayExamResultActivity target;

    /**
     * Keeps the two clickable views so that unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View view2131296355;
    private View view2131296563;

    @UiThread
    public DayExamResultActivity_ViewBinding(DayExamResultActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DayExamResultActivity_ViewBinding(final DayExamResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the view is missing or has the
        // wrong type, so a layout without one of these ids cannot bind.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyclerView'", RecyclerView.class);
        target.tv_finish_num = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tv_finish_num'", TextView.class);
        target.tv_right_num = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tv_right_num'", TextView.class);
        target.tv_error_num = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tv_error_num'", TextView.class);
        target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        // One lookup serves both the field and the click method, which is why the message names
        // both of them.
        view = Utils.findRequiredView(source, R.id.btn_sub, "field 'mFancyButton' and method 'onViewClicked'");
        target.mFancyButton = Utils.castView(view, R.id.btn_sub, "field 'mFancyButton'", FancyButton.class);
        view2131296355 = view;
        // The debouncing listener drops a repeat click that arrives in quick succession, which
        // keeps a double tap from opening two submit prompts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'backClicked'");
        target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
        view2131296563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayExamResultActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_finish_num = null;
        target.tv_right_num = null;
        target.tv_error_num = null;
        target.tv_total_num = null;
        target.llResult = null;
        target.mFancyButton = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvResult = null;
        target.toolBarBack = null;
        target.toolBarTitle = null;
        target.mStateLayout = null;

        // Detaching the listeners stops the views from calling back into the activity after the
        // bindings are cleared.
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
    }
}
