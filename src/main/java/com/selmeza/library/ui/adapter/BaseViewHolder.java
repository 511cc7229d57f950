package com.selmeza.library.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * One list row: inflates reusableLayoutRes(), binds the subclass's @BindView fields to it and
 * fills it through fillData.
 */
public abstract class BaseViewHolder<T> {
    protected View view;

    public abstract int reusableLayoutRes();

    public abstract void fillData(T item, int position);

    public View inflate(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(reusableLayoutRes(), parent, false);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }
}
