/*
 * Shows the user's own TaskInfo items in swipeable rows and reports row actions as EventBus
 * events. setData stores the caller's list and redraws. onBindViewHolder fills each row and shows
 * or hides an expiry image based on the end time. It also attaches listeners that post
 * TaskInfoMineEvent for the row body, TaskDel for the delete button and TaskModify for the modify
 * button. The last two events carry the row's adapter position. Because the adapter holds the
 * caller's own list, remove and clearList change that list as well.
 */
package com.selmeza.vehiclemanager.ui.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.StringUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.TaskInfo;
import com.selmeza.vehiclemanager.event.TaskDel;
import com.selmeza.vehiclemanager.event.TaskInfoMineEvent;
import com.selmeza.vehiclemanager.event.TaskModify;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.FullDelDemoVH> {

    private Context mContext;
    /**
     * Null until the first non-empty setData, and getItemCount treats null as zero rows.
     */
    private List<TaskInfo> mDatas;
    private onSwipeListener mOnSwipeListener;
    private LayoutInflater mInfalter;

    public MineAdapter(Context mContext) {
        this.mContext = mContext;
        mInfalter = LayoutInflater.from(mContext);
    }

    /**
     * Empties the list without notifying the RecyclerView, so the rows on screen do not change
     * until setData or a notify call follows.
     */
    public void clearList() {
        if (mDatas != null) {
            mDatas.clear();
        }
    }


    /**
     * A null or empty list is ignored, so the previous rows stay and only a redraw happens. For
     * example, after clearList, setData(emptyList) redraws with zero rows.
     */
    public void setData(List<TaskInfo> list) {
        if (list != null && list.size() != 0) {
            mDatas = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Animates only the removed row; pos must be a current index into mDatas, which matches the
     * position carried by TaskDel.
     */
    public void remove(int pos) {
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override

    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FullDelDemoVH(mInfalter.inflate(R.layout.item_cst_swipe, parent, false));
    }

    @Override
    public void onBindViewHolder(FullDelDemoVH holder, int position) {
        ((SwipeMenuLayout) holder.itemView).setIos(false)
                .setLeftSwipe(true);

        holder.text_title.setText(mDatas.get(position).getTitle());
        holder.text_userName.setText(mDatas.get(position).getUserName());
        holder.text_phone.setText(mDatas.get(position).getIphone());
        // Any type other than "1", including null, shows the second label.
        if ("1".equals(mDatas.get(position).getType())) {
            holder.text_type.setText("找车");
        } else {
            holder.text_type.setText("找人");
        }
        holder.text_time.setText(mDatas.get(position).getCreateTime());

        // The "start -- end" text needs both times to be non-null; otherwise the text is cleared
        // so a recycled row does not keep an older range.
        if (mDatas.get(position).getStartTime() != null && mDatas.get(position).getEndTime() != null) {
            holder.text_startendtime.setText(mDatas.get(position).getStartTime() + " -- " + mDatas.get(position).getEndTime());
        } else {
            holder.text_startendtime.setText("");

        }

        // With no end time the marker img_gq is hidden. Otherwise it is hidden when
        // DateUtils.compareToDate(now, parsed end time) returns true and shown when it returns
        // false. Every branch sets the visibility because recycled holders keep the previous row's
        // state.
        if (StringUtils.isEmpty(mDatas.get(position).getEndTime())) {
            holder.img_gq.setVisibility(View.GONE);
        } else {
            if (DateUtils.compareToDate(new Date(), DateUtils.StringToDate(mDatas.get(position).getEndTime()))) {
                // 没过期
                holder.img_gq.setVisibility(View.GONE);

            } else {
                // 过期
                holder.img_gq.setVisibility(View.VISIBLE);

            }
        }


        // Each listener reads getAdapterPosition when the click happens rather than the bound
        // position, so it finds the right item after inserts or removals. NO_POSITION means the
        // row has no current position, and the click is dropped.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                EventBus.getDefault().post(new TaskInfoMineEvent().setInfo(mDatas.get(holder.getAdapterPosition())));
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The event carries both the item and its current position, in the form
                // remove(int) takes.
                EventBus.getDefault().post(new TaskDel().setInfo(mDatas.get(holder.getAdapterPosition())).setPos(holder.getAdapterPosition()));
            }


        });

        holder.btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                EventBus.getDefault().post(new TaskModify().setInfo(mDatas.get(holder.getAdapterPosition())).setPos(holder.getAdapterPosition()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated item_cst_swipe view, so binding does not repeat
     * findViewById calls.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {

        RelativeLayout content;

        TextView text_title;
        TextView text_userName;
        TextView text_phone;
        TextView text_type;
        TextView text_time;
        TextView text_startendtime;

        ImageView img_gq;

        Button btnDelete, btnModify;

        public FullDelDemoVH(View view) {
            super(view);
            content = (RelativeLayout) view.findViewById(R.id.content);

            text_title = (TextView) view.findViewById(R.id.text_title);
            text_userName = (TextView) view.findViewById(R.id.text_userName);
            text_phone = (TextView) view.findViewById(R.id.text_phone);
            text_type = (TextView) view.findViewById(R.id.text_type);
            text_time = (TextView) view.findViewById(R.id.text_time);

            text_startendtime = (TextView) view.findViewById(R.id.text_startendtime);

            btnDelete = (Button) view.findViewById(R.id.btnDelete);
            btnModify = (Button) view.findViewById(R.id.btnModify);

            img_gq = (ImageView) view.findViewById(R.id.img_gq);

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

}
