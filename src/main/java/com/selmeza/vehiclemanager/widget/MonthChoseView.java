/*
 * A compound month selector: a button showing the selected month as year and month text, with
 * previous and next arrows on either side. The selected date is held in mCurrentDate and again as
 * the button's tag. Every handler reads the tag, computes a new date, then writes the field, tag
 * and text together before notifying the DateChangedListener. The next arrow and the Menology
 * popup both refuse months after the current one and show a toast instead, while the previous
 * arrow has no lower limit. The constructor runs initView before initValue and initListener
 * because both use the views it finds.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selmeza.library.utils.DateUtils;
import com.selmeza.vehiclemanager.R;

import java.util.Calendar;
import java.util.Date;

public class MonthChoseView extends LinearLayout {

    Context mContext;
    LayoutInflater inflater;
    ImageView mPreBtn, mNextBtn;
    Button mDialogBtn;
    /**
     * The selected month. It starts as the construction time and matches the button's tag after
     * each change.
     */
    Date mCurrentDate;

    public MonthChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initValue();
        initListener();
    }

    private OnClickListener preClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // Steps back one month from the shown date, with no lower bound. The result goes to
            // the field, tag and text before the listener is told.
            Date date = (Date) mDialogBtn.getTag();

            mCurrentDate = DateUtils.addMonth(date, -1);
            mDialogBtn.setTag(mCurrentDate);
            mDialogBtn.setText(DateUtils.DateToString(mCurrentDate, "yyyy年MM月"));
            if (mDateChangedLis != null) {
                mDateChangedLis.dateChanged(mCurrentDate);
            }
        }
    };

    private OnClickListener nextClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Date now = new Date();
            Date beth = (Date) mDialogBtn.getTag();

            // yyyyMM strings have a fixed width, so comparing them as text orders them as dates:
            // 202403 sorts before 202404. Only a month earlier than now may step forward, so this
            // arrow stops at the current month.
            if (DateUtils.DateToString(beth, "yyyyMM").compareTo(
                    DateUtils.DateToString(now, "yyyyMM")) < 0) {
                mCurrentDate = DateUtils.addMonth(beth, 1);
                mDialogBtn.setTag(mCurrentDate);
                mDialogBtn.setText(DateUtils.DateToString(mCurrentDate, "yyyy年MM月"));

                if (mDateChangedLis != null) {
                    mDateChangedLis.dateChanged(mCurrentDate);
                }
            } else {
                Toast.makeText(mContext, "已经是当前月", Toast.LENGTH_LONG).show();
            }
        }
    };

    private OnClickListener dateClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // A new dialog is built on every tap. The dialog expects a 1-based month, since its
            // grid highlights position month - 1.
            final Menology dialog = new Menology(mContext);
            Date d = (Date) mDialogBtn.getTag();
            dialog.setDate(DateUtils.getYear(d), DateUtils.getMonth(d) + 1);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Only the gravity changes; the attributes are read and written back unchanged.
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            dialogWindow.setAttributes(lp);
            dialog.show();
            // Set after show() but before any tap can reach it. It reads the dialog's year and
            // month after the tap has stored them.
            dialog.setOnItemClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The chosen month becomes a date on day 1 that keeps the current time of day.
                    // The current month itself is accepted here (<= 0), while the next arrow needs
                    // a strictly earlier month.
                    Calendar c = Calendar.getInstance();
                    // 固定为1号，避免短月份时月份溢出
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(Calendar.YEAR, dialog.getYear());
                    c.set(Calendar.MONTH, dialog.getMonth() - 1);
                    Date date = c.getTime();
                    Date now = new Date();
                    if (DateUtils.DateToString(date, "yyyyMM").compareTo(DateUtils.DateToString(now, "yyyyMM")) <= 0) {
                        mCurrentDate = c.getTime();
                        mDialogBtn.setTag(mCurrentDate);
                        mDialogBtn
                                .setText(DateUtils.DateToString(mCurrentDate, "yyyy年MM月"));

                        if (mDateChangedLis != null) {
                            mDateChangedLis.dateChanged(mCurrentDate);
                        }
                    } else {
                        Toast.makeText(mContext, "不可超过当前月", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    };

    private void initView() {
        mContext = getContext();
        inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.month_chose_layout, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content takes the full width and its
        // own height. The ids are looked up after addView because findViewById searches this
        // view's children.
        this.addView(v, new LinearLayout.LayoutParams(-1, -2));
        mPreBtn = (ImageView) findViewById(R.id.preMonth);
        mNextBtn = (ImageView) findViewById(R.id.nextMonth);
        mDialogBtn = (Button) findViewById(R.id.date);
    }

    private void initValue() {
        // Starts on the current month, the latest month the arrows and the dialog allow.
        mCurrentDate = new Date();

        mDialogBtn.setTag(mCurrentDate);
        mDialogBtn.setText(DateUtils.DateToString(mCurrentDate, "yyyy年MM月"));
    }

    private void initListener() {
        mPreBtn.setOnClickListener(preClick);
        mNextBtn.setOnClickListener(nextClick);
        mDialogBtn.setOnClickListener(dateClick);
    }

    public Date getDate() {
        return mCurrentDate;
    }

    /**
     * Updates the field, tag and text but does not call the DateChangedListener and applies no
     * current-month limit.
     */
    public void setDate(Date date) {
        this.mCurrentDate = date;
        mDialogBtn.setTag(mCurrentDate);
        mDialogBtn.setText(DateUtils.DateToString(mCurrentDate, "yyyy年MM月"));
    }

    /**
     * May stay null; each change path checks it before calling.
     */
    DateChangedListener mDateChangedLis;

    public interface DateChangedListener {
        public void dateChanged(Date date);
    }

    public void setOnDateChangedLis(DateChangedListener setOnDateChangedLis) {
        this.mDateChangedLis = setOnDateChangedLis;
    }

}
