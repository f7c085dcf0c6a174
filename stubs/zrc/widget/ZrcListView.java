// Stand-in for the zrc.widget pull-to-refresh list (not served by any registry).
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * A ListView: a pull down from the top (at least 60dp) starts the refresh listener; showing the
 * last row starts the load-more listener while load-more is on (startLoadMore / stopLoadMore).
 * The last row is checked after every layout and scroll. A refresh waits for its
 * setRefreshSuccess / setRefreshFail (whose message shows as a toast), a load-more for its
 * setLoadMoreSuccess.
 */
public class ZrcListView extends ListView {

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private boolean refreshing;
    private boolean loadMoreOn;
    private boolean loadingMore;
    private float downY = -1;

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * The header is ignored in this stub, whereas the zrc.widget list draws the given header above
     * its rows while a pull or a refresh is under way.
     */
    public void setHeadable(SimpleHeader header) {
    }

    /**
     * The footer is ignored in this stub, whereas the zrc.widget list draws the given footer below
     * its last row while more rows load.
     */
    public void setFootable(SimpleFooter footer) {
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position, id);
            }
        });
    }

    public void setRefreshSuccess() {
        refreshing = false;
    }

    public void setRefreshFail(String msg) {
        refreshing = false;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void setLoadMoreSuccess() {
        loadingMore = false;
    }

    public void startLoadMore() {
        loadMoreOn = true;
    }

    public void stopLoadMore() {
        loadMoreOn = false;
    }

    private void checkLoadMore() {
        if (loadMoreOn && !loadingMore && !refreshing && loadMoreListener != null) {
            loadingMore = true;
            post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onStart();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
                downY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                if (downY >= 0 && pulled > 60 * getResources().getDisplayMetrics().density
                        && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onStart();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
