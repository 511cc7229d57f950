/*
 * Keeps its own copy of the rows and redraws the list after every change. getView reuses the
 * holder stored in a recycled row's tag and creates a fresh one only when the tag is missing or of
 * another type.
 */
package com.selmeza.library.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T; rows come from the holder that createViewHolder returns.
 */
public abstract class SmartAdapter<T> extends BaseAdapter {
    private List<T> data = new ArrayList<>();

    public abstract BaseViewHolder<T> createViewHolder();

    public void setData(List<T> list) {
        // A new list instead of clear(), so the caller's list is copied and later changes to it do
        // not reach the adapter; null gives an empty list.
        data = new ArrayList<>();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changing it directly skips notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    public int indexOf(T item) {
        return data.indexOf(item);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            holder = createViewHolder();
            convertView = holder.inflate(parent);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.fillData(getItem(position), position);
        return convertView;
    }
}
