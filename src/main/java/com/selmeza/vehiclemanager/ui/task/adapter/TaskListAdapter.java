/*
 * Shows a paged TaskInfo list, with an optional footer row whose click posts a More event on
 * EventBus. Tapping a normal row posts a TaskInfoEvent with its item. setData appends each page to
 * an internal list, and the public noMore flag decides whether one extra footer position follows
 * the data. getItemCount and getItemViewType both read that flag, so after changing it the adapter
 * must be notified before the footer appears or disappears.
 */
package com.selmeza.vehiclemanager.ui.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.TaskInfo;
import com.selmeza.vehiclemanager.event.More;
import com.selmeza.vehiclemanager.event.TaskInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int NORMAL_VIEW = 0;
    private static final int FOOT_VIEW = 1;

    private Context mContext;
    /**
     * Created here and never reassigned, so it is never null; setData copies each page into it
     * rather than replacing it.
     */
    private List<TaskInfo> mDatas = new ArrayList<>();
    private onSwipeListener mOnSwipeListener;
    private LayoutInflater mInfalter;
    public boolean noMore = false;      // when false, a "more" footer is shown as the last item

    public TaskListAdapter(Context mContext) {
        this.mContext = mContext;
        mInfalter = LayoutInflater.from(mContext);
    }

    /**
     * Empties the rows without notifying the RecyclerView, so a following setData call is needed
     * before the screen changes.
     */
    public void clearList() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    /**
     * Appends, so two pages of 10 items leave 20 rows. A null or empty page adds nothing but still
     * triggers a full redraw.
     */
    public void setData(List<TaskInfo> list) {
        if (list != null && list.size() != 0) {
            this.mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            return new FootViewHolder(mInfalter.inflate(R.layout.item_cst_swipe_foot, parent, false));
        }
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position has no TaskInfo behind it, so it must be checked before indexing
        // mDatas. With 3 items and noMore false, position 3 is the footer, and mDatas.get(3) would
        // be out of range.
        if (getItemViewType(position) == FOOT_VIEW) {
            ((FootViewHolder) holder).layout_more_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new More());
                }
            });
        } else {
            FullDelDemoVH vh = (FullDelDemoVH) holder;
            vh.text_title.setText(mDatas.get(position).getTitle());
            vh.text_userName.setText(mDatas.get(position).getUserName());
            vh.text_phone.setText(mDatas.get(position).getIphone());
            // Any type other than "1", including null, shows the second label.
            if ("1".equals(mDatas.get(position).getType())) {
                vh.text_type.setText("找车");
            } else {
                vh.text_type.setText("找人");
            }
            vh.text_time.setText(mDatas.get(position).getCreateTime());

            // The range text is cleared when either time is null, so a recycled row does not keep
            // an older range.
            if (mDatas.get(position).getStartTime() != null && mDatas.get(position).getEndTime() != null) {
                vh.text_startendtime.setText(mDatas.get(position).getStartTime() + " -- " + mDatas.get(position).getEndTime());
            } else {
                vh.text_startendtime.setText("");

            }

            vh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time and drops clicks on rows that have no
                    // current position.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    EventBus.getDefault().post(new TaskInfoEvent().setInfo(mDatas.get(holder.getAdapterPosition())));
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {

        // With noMore true every position is a data row; otherwise the last position,
        // getItemCount() - 1, is the footer. With an empty list and noMore false, position 0 is
        // the only row and it is the footer.
        if (noMore) {
            return NORMAL_VIEW;
        } else {
            if (position == getItemCount() - 1) {
                return FOOT_VIEW;
            } else {
                return NORMAL_VIEW;
            }
        }
    }

    @Override
    public int getItemCount() {
        // When noMore is false one position is added for the footer, so 5 items give 6 positions.
        if (noMore) {
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        } else {
            if (mDatas != null) {
                return mDatas.size() + 1;
            } else {
                return 0;
            }
        }

    }


    class FullDelDemoVH extends RecyclerView.ViewHolder {

        LinearLayout content;

        TextView text_title;
        TextView text_userName;
        TextView text_phone;
        TextView text_type;
        TextView text_time;
        TextView text_startendtime;

        public FullDelDemoVH(View view) {
            super(view);
            content = (LinearLayout) view.findViewById(R.id.content);

            text_title = (TextView) view.findViewById(R.id.text_title);
            text_userName = (TextView) view.findViewById(R.id.text_userName);
            text_phone = (TextView) view.findViewById(R.id.text_phone);
            text_type = (TextView) view.findViewById(R.id.text_type);
            text_time = (TextView) view.findViewById(R.id.text_time);

            text_startendtime = (TextView) view.findViewById(R.id.text_startendtime);

        }
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }


    /**
     * Holds the footer's clickable layout from item_cst_swipe_foot. onBindViewHolder attaches the
     * click listener that posts More.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_more_item;

        public FootViewHolder(View convertView) {
            super(convertView);

            layout_more_item = (RelativeLayout) convertView.findViewById(R.id.layout_more_item);

        }
    }

}
