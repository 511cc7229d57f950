/*
 * Shows a list of integer camera entries as clickable labels and highlights the row at the
 * selected position. setData and clearData replace the contents and reset the selection. A click
 * on a label moves the selection, reports that row's integer to the registered listener and
 * redraws all rows. getSelectPosi reads the selected entry back.
 */
package com.selmeza.vehiclemanager.ui.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeza.vehiclemanager.R;

import java.util.ArrayList;
import java.util.List;

public class VedioRadioAdapter extends RecyclerView.Adapter<VedioRadioAdapter.MyViewHolder> {
    public interface onItemClickListener {
        /**
         * Receives the integer stored at the clicked row, not the row's position.
         */
        void onItemClick(int json);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView camera_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            camera_name = (TextView) itemView.findViewById(R.id.camera_name);
        }
    }

    private List<Integer> lists = new ArrayList<>();
    /**
     * Selected index into lists: 0 after setData, and -1 after clearData, meaning nothing is
     * selected.
     */
    private int mposition = 0;

    /**
     * Stores the caller's list object itself, without copying it; null empties the current list
     * instead. Either way the selection returns to the first row.
     */
    public void setData(List<Integer> lists) {
        if (lists != null) {
            this.lists = lists;

        } else {
            this.lists.clear();
        }
        mposition = 0;
        notifyDataSetChanged();
    }

    /**
     * Returns the selected entry's value, or 0 when the index is -1 or past the end. For example,
     * lists [7, 9] with mposition 1 gives 9, and after clearData it gives 0.
     */
    public int getSelectPosi() {
        if (mposition != -1 && mposition < lists.size()) {
            return lists.get(mposition);
        } else {
            return 0;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_camera_item_layout, parent, false);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.camera_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because a holder can be rebound to another
                // row after creation; NO_POSITION shows up while layout changes are still pending.
                int pos = myViewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mposition = pos;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(lists.get(pos));
                }
                // Rebinds every row so the old highlight is cleared and the new one is drawn.
                notifyDataSetChanged();
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The label is a fixed prefix plus the 1-based position, so row 0 shows number 1.
        holder.camera_name.setText("摄像头 " + (position + 1));
        if (position == mposition) {
            holder.camera_name.setBackgroundResource(R.drawable.choosse_camera_sel);
        } else {
            holder.camera_name.setBackgroundResource(R.drawable.choosse_camera);
        }
    }

    public int getItemSize() {
        if (lists != null && lists.size() != 0) {
            return lists.size();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (lists != null && lists.size() != 0) {
            return lists.size();
        }
        return 0;
    }

    public void clearData() {
        if (lists != null) {
            lists.clear();
        }
        mposition=-1;
        notifyDataSetChanged();
    }

    /**
     * When the list is non-empty, position must be in range; an empty list returns 0 for any
     * position.
     */
    public int getItem(int position) {
        if (lists != null && lists.size() != 0) {
            return lists.get(position);
        }
        return 0;
    }


    private onItemClickListener onItemClickListener;

    public VedioRadioAdapter.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public VedioRadioAdapter setOnItemClickListener(VedioRadioAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }
}
