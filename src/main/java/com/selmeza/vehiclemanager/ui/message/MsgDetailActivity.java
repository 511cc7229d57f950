/*
 * Shows one message in detail. onCreate binds the views, initView takes the message from the
 * intent's transfer data, and initValue fills in its date, subject and content. The back button
 * closes the screen.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmeza.library.ui.base.BaseActivity;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.MsgAlertInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MsgDetailActivity extends BaseActivity
{
    private static final String LOGTAG = "MsgDetailActivity";

    MsgAlertInfo mMsg;

    SharedPreferences preferHelper;

    @BindView(R.id.msg_detail_date_txt)
    TextView mMsgDetailDateTxt;
    @BindView(R.id.msg_detail_back_btn)
    Button mMsgDetailBackBtn;
    @BindView(R.id.msg_detail_delete_btn)
    ImageView mMsgDetailDeleteBtn;
    @BindView(R.id.msg_detail_title_txt)
    TextView mMsgDetailTitleTxt;
    @BindView(R.id.msg_detail_content_txt)
    TextView mMsgDetailContentTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.msg_detail_layout);
        ButterKnife.bind(this);
        preferHelper = PreferenceManager.getDefaultSharedPreferences(this);
        setTitle("消息详细");
        initView();
        initValue();
    }

    /**
     * mMsg is set only when the transfer data holds exactly one item, and initValue reads it right
     * after, so callers pass a single MsgAlertInfo.
     */
    void initView()
    {
        List list = getTransferDataBundle(getIntent());

        if ( list != null )
        {
            if ( list.size() == 1 )
            {
                mMsg = (MsgAlertInfo) list.get(0);
            }
        }
    }

    void initValue()
    {
        final String FORMAT = "yyyyMMddHHmmss";

        // pushTime is parsed as year, month, day, hour, minute and second digits; when parsing
        // yields null, the current time is shown instead.
        Date date = DateUtils.StringToDate(mMsg.getPushTime(), FORMAT);

        if ( date == null )
        {
            date = new Date();
        }

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        String week = "";

        // 一周的第几天
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK);

        switch ( dayIndex )
        {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }

        // The weekday label is appended straight after the yyyy-MM-dd date, with no separator.
        mMsgDetailDateTxt.setText(DateUtils.DateToString(date, "yyyy-MM-dd") + week);

        mMsgDetailTitleTxt.setText(mMsg.getSubject());
        mMsgDetailContentTxt.setText(mMsg.getContent());
    }

    /**
     * Bound to the back button through the ButterKnife binding; it only finishes the activity.
     */
    @OnClick(R.id.msg_detail_back_btn)
    public void onClick()
    {
        finish();
    }

}
