// Stand-in for the author's grid of cells built in code (not served by any registry).
package com.zxl.zxlapplibrary.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays the adapter's cells out in rows of colCount (a LinearLayout of rows); getView() is the
 * grid to add to a layout, reload() rebuilds the cells. A rowHeight of 0 makes square cells.
 * This grid draws no titles and no grid lines, so title, titleOffsetY and needGridLine go unasked.
 */
public class MyGridView {

    public interface MyGridViewAdapter {
        int rowspacing(MyGridView mg);

        int colspacing(MyGridView mg);

        int leftpadding(MyGridView mg);

        int toppadding(MyGridView mg);

        int colCount(MyGridView mg);

        int rowHeight(MyGridView mg);

        int viewWidth(MyGridView mg);

        int count(MyGridView mg);

        View cell(int index, MyGridView mg);

        View title(int index, MyGridView mg);

        int titleOffsetY(MyGridView mg);

        boolean needGridLine(MyGridView mg);
    }

    public interface MyGridViewListener {
        void onCellTouchDown(int index);

        void onCellTouchUp(int index);

        void onCellLongPress(int index);

        void onCellClick(int index);
    }

    private final Context context;
    private final MyGridViewAdapter adapter;
    private final LinearLayout root;
    private MyGridViewListener listener;

    public MyGridView(Context context, MyGridViewAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        reload();
    }

    public void setListener(MyGridViewListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return root;
    }

    public void reload() {
        root.removeAllViews();
        int cols = Math.max(1, adapter.colCount(this));
        int left = adapter.leftpadding(this);
        int top = adapter.toppadding(this);
        int colSpacing = adapter.colspacing(this);
        int rowSpacing = adapter.rowspacing(this);
        root.setPadding(left, top, left, top);
        int cellWidth = (adapter.viewWidth(this) - 2 * left - (cols - 1) * colSpacing) / cols;
        int cellHeight = adapter.rowHeight(this) > 0 ? adapter.rowHeight(this) : cellWidth;
        int count = adapter.count(this);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % cols == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rp.topMargin = i == 0 ? 0 : rowSpacing;
                root.addView(row, rp);
            }
            View cell = adapter.cell(i, this);
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(cellWidth, cellHeight);
            cp.leftMargin = i % cols == 0 ? 0 : colSpacing;
            row.addView(cell, cp);
            listen(cell, i);
        }
    }

    private void listen(View cell, final int index) {
        cell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    listener.onCellTouchDown(index);
                } else if (listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onCellTouchUp(index);
                }
                return false;
            }
        });
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCellClick(index);
                }
            }
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onCellLongPress(index);
                }
                return listener != null;
            }
        });
    }
}
