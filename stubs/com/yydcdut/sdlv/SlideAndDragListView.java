// Stand-in for the swipe-menu list view (not served by any registry).
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows are wrapped in a horizontal row holding the menu's buttons, hidden until
 * the row is swiped (left shows the right-side buttons, right the left-side ones; the other way
 * closes them). A button tap calls onMenuItemClick, a tap on the row onListItemClick.
 */
public class SlideAndDragListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * The returned int is ignored here, so the buttons stay shown after a tap; the library
         * reads it to decide whether the row scrolls back or is deleted.
         */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    private Menu menu;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX, downY;
    private int downPosition;
    private boolean swiping;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnListItemClickListener(final OnListItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onListItemClick(view instanceof Row ? ((Row) view).content : view, position);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /**
     * Unlike the library, nothing follows the finger and long presses start no drag: a horizontal
     * move past the touch slop only marks a swipe, which is settled on release by showing or
     * hiding buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    View child = getChildAt(downPosition - getFirstVisiblePosition());
                    if (child instanceof Row) {
                        ((Row) child).swiped(dx < 0 ? -1 : 1);
                    }
                    // no click for a swipe: the list sees a cancel instead of the up
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Wraps the app's adapter: same items, each row inside a Row. */
    private class RowAdapter extends BaseAdapter {
        private final ListAdapter inner;

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(inner.getView(position, row.content, parent), position);
            return row;
        }
    }

    /** Left-side buttons, the app's row, right-side buttons. */
    private class Row extends LinearLayout {
        View content;
        int position;
        private int leftCount;

        Row(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            if (menu == null) {
                return;
            }
            int left = 0, right = 0;
            for (final MenuItem item : menu.items) {
                final int buttonPosition = item.direction > 0 ? left++ : right++;
                TextView button = new TextView(context);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setBackground(item.background);
                button.setGravity(Gravity.CENTER);
                button.setTag(item);
                button.setVisibility(GONE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(v, position, buttonPosition, item.direction);
                        }
                    }
                });
                LayoutParams lp = new LayoutParams(item.width, LayoutParams.MATCH_PARENT);
                if (item.direction > 0) {
                    addView(button, leftCount++, lp);
                } else {
                    addView(button, lp);
                }
            }
        }

        void bind(View view, int position) {
            this.position = position;
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewGroup.LayoutParams old = view.getLayoutParams();
                addView(view, leftCount, new LayoutParams(0, old != null ? old.height : LayoutParams.WRAP_CONTENT, 1));
                content = view;
            }
            show(0);
        }

        /** Shows the buttons of one side (0: none). */
        private void show(int direction) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getTag() instanceof MenuItem) {
                    int d = ((MenuItem) child.getTag()).direction > 0 ? 1 : -1;
                    child.setVisibility(d == direction ? VISIBLE : GONE);
                }
            }
        }

        private int shown() {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getTag() instanceof MenuItem && child.getVisibility() == VISIBLE) {
                    return ((MenuItem) child.getTag()).direction > 0 ? 1 : -1;
                }
            }
            return 0;
        }

        /** A swipe left (-1) shows the right-side buttons, a swipe right (1) the left-side ones. */
        void swiped(int side) {
            if (shown() == -side) {
                show(0);
                return;
            }
            for (int i = 0; i < SlideAndDragListView.this.getChildCount(); i++) {
                View other = SlideAndDragListView.this.getChildAt(i);
                if (other instanceof Row) {
                    ((Row) other).show(0);
                }
            }
            show(side);
        }
    }
}
