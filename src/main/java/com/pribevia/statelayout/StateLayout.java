/*
 * Each show method first removes the state view currently on screen, so at most one is attached at
 * a time. A state view is inflated fresh from its layout and added on top of the content. The
 * content is hidden with GONE rather than removed, so showContentView() only has to take the state
 * view away and make the content visible again. The content reference is the first child present
 * once XML inflation ends.
 */
package com.pribevia.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps the content declared inside it in XML and shows, in its place, a loading, empty or error
 * view. The retry text of a state view calls refreshClick(), its login button loginClick().
 */
public class StateLayout extends FrameLayout {
    private View contentView;
    private View stateView;
    /**
     * Read at click time, so a listener set after a state view is shown still receives its taps.
     * With no listener set, taps do nothing.
     */
    private OnViewRefreshListener refreshListener;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child declared in XML is the content.
        if (getChildCount() > 0) {
            // Only the first child counts as content. With no child, contentView stays null and
            // the show methods skip it.
            contentView = getChildAt(0);
        }
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        refreshListener = listener;
    }

    public void showContentView() {
        removeStateView();
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    public void showLoadingView() {
        showStateView(R.layout.layout_loading);
    }

    public void showEmptyView() {
        showStateView(R.layout.layout_empty);
    }

    public void showEmptyView(String message) {
        // The empty layout must contain a TextView with id tv_message to hold the message.
        View view = showStateView(R.layout.layout_empty);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
    }

    public void showErrorView() {
        showStateView(R.layout.layout_error);
    }

    private View showStateView(int layoutId) {
        removeStateView();
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
        // Inflating against this parent without attaching gives the view FrameLayout layout
        // params. addView then places it last, so it is drawn above the content.
        stateView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // A layout may lack a retry or login view; a missing one simply gets no listener.
        View retry = stateView.findViewById(R.id.tv_retry);
        if (retry != null) {
            retry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.refreshClick();
                    }
                }
            });
        }
        View login = stateView.findViewById(R.id.button);
        if (login != null) {
            login.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.loginClick();
                    }
                }
            });
        }
        addView(stateView);
        return stateView;
    }

    private void removeStateView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }

    public interface OnViewRefreshListener {
        void refreshClick();

        void loginClick();
    }
}
