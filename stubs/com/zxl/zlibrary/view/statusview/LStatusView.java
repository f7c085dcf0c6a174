// Stand-in for the author's loading/error/success status view (not served by any registry).
package com.zxl.zlibrary.view.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content given in the layout and shows either that content, a loading spinner or an
 * error text whose tap calls {@link OnViewRefreshListener#refreshClick()}.
 */
public class LStatusView extends FrameLayout {

    public interface OnViewRefreshListener {
        void refreshClick();
    }

    private final ProgressBar loadingView;
    private final TextView errorView;
    /** Content children hidden by a loading or error state, with the visibility to restore. */
    private final Map<View, Integer> hidden = new HashMap<View, Integer>();
    private OnViewRefreshListener listener;

    public LStatusView(Context context) {
        this(context, null);
    }

    public LStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refreshClick();
                }
            }
        });
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        show(null);
    }

    public void setOnViewRefreshListener(OnViewRefreshListener listener) {
        this.listener = listener;
    }

    public void onLoadingView() {
        show(loadingView);
    }

    public void onErrorView() {
        show(errorView);
    }

    public void onSuccessView() {
        show(null);
    }

    /** Shows the given state view, or the content when null. */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == loadingView || v == errorView) {
                continue;
            }
            if (state == null) {
                Integer was = hidden.remove(v);
                if (was != null) {
                    v.setVisibility(was);
                }
            } else if (!hidden.containsKey(v)) {
                hidden.put(v, v.getVisibility());
                v.setVisibility(GONE);
            }
        }
    }
}
