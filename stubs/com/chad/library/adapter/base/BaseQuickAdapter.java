// Stand-in for the quick-adapter library's RecyclerView adapter (not served by any registry).
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates layoutResId for every row and lets convert() fill it from its item.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SLIDEIN_RIGHT = 0x00000005;

    protected List<T> mData;
    private final int mLayoutResId;
    private boolean slideInRight;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /** Rows slide in from the right the first time they show. */
    public void openLoadAnimation(int animationType) {
        // Other types turn animation off here; the library also offers alpha, scale and other
        // slide-ins.
        slideInRight = animationType == SLIDEIN_RIGHT;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // This is always a plain BaseViewHolder here, so a subclass as K fails this cast; the
        // library creates an instance of K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (slideInRight && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            View view = holder.itemView;
            int from = ((View) view.getParent()).getMeasuredWidth();
            ObjectAnimator.ofFloat(view, "translationX", from, 0).setDuration(300).start();
        }
    }

    /** Inserts the sub items of the expandable row at position after it; returns how many. */
    public int expand(int position, boolean animate) {
        Object item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        @SuppressWarnings("unchecked")
        List<T> subItems = (List<T>) expandable.getSubItems();
        // Only direct sub items are inserted and animate is ignored; the library also expands
        // nested expanded items and can notify just the inserted range.
        mData.addAll(position + 1, subItems);
        expandable.setExpanded(true);
        notifyDataSetChanged();
        return subItems.size();
    }

    /** Removes the sub items shown after the expandable row at position; returns how many. */
    public int collapse(int position, boolean animate) {
        Object item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int count = expandable.getSubItems().size();
        mData.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        notifyDataSetChanged();
        return count;
    }
}
