// Stand-in for the quick-adapter library's expandable item (not served by any registry).
package com.chad.library.adapter.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row whose sub items BaseQuickAdapter.expand / collapse insert after it or remove.
 */
public abstract class AbstractExpandableItem<T> implements Serializable {
    protected boolean mExpanded = false;
    protected List<T> mSubItems = new ArrayList<>();

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public T getSubItem(int position) {
        return mSubItems.get(position);
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }

    public abstract int getLevel();
}
