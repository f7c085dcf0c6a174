// Stand-in for the author's ListView row helper, adapter package (not served by any registry).
package com.zxl.zxlapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Inflates a row once (or reuses convertView when it was made for the same layout) and caches
 * the views looked up in it.
 */
public class BaseAdapterHelper {
    private final View convertView;
    private final int layoutId;
    private final SparseArray<View> views = new SparseArray<>();

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper
                && ((BaseAdapterHelper) convertView.getTag()).layoutId == layoutId) {
            return (BaseAdapterHelper) convertView.getTag();
        }
        return new BaseAdapterHelper(context, parent, layoutId);
    }

    public View getView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
