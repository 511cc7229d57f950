/*
 * Lets the user pick a start and an end time through a date picker followed by a time picker,
 * writing each into its text field. On OK it checks that both are filled and in order, then hands
 * them to the listener. Initial values come from the arguments set by newInstance.
 */
package com.selmeza.vehiclemanager.widget;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.DeviceUtils;
import com.selmeza.vehiclemanager.R;

import java.util.Calendar;

/**
 * Dialog for choosing a start and end minute as "yyyy-MM-dd HH:mm", reported to OnButtonClickListener on confirm.
 */
public class TimeSelectFragment extends DialogFragment implements View.OnClickListener {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    TextView mTvStartTime;
    TextView mTvEndTime;
    private OnButtonClickListener onButtonClickListener;

    public static TimeSelectFragment newInstance(String begin, String end) {
        // Passing the values through arguments lets the framework restore them when it recreates
        // the fragment.
        TimeSelectFragment frag = new TimeSelectFragment();
        Bundle args = new Bundle();
        args.putString("beginTime", begin);
        args.putString("endTime", end);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_day_selector, null);
        // Widens the dialog to at least 90% of the width DeviceUtils.getWidth reports for the
        // activity.
        view.setMinimumWidth((int) (DeviceUtils.getWidth(getActivity()) * 0.9));
        mTvStartTime = (TextView) view.findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) view.findViewById(R.id.tv_endTime);
        mTvStartTime.setText(getArguments().getString("beginTime", ""));
        mTvEndTime.setText(getArguments().getString("endTime", ""));
        // All four views share this fragment's onClick, which tells them apart by id.
        for (int id : new int[]{R.id.tv_startTime, R.id.tv_endTime, R.id.btn_cancel, R.id.btn_ok}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    private void showTimeSelector(final TextView textView) {
        // The pickers open at the current time, or at the field's existing value parsed with
        // FORMAT.
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(textView.getText())) {
            calendar.setTime(DateUtils.StringToDate(textView.getText().toString(), FORMAT));
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, final int year, final int month, final int day) {
                // The time picker opens only after a date is chosen, and the field changes only
                // once both are set; cancelling either picker leaves it as it was.
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
                        // DatePicker months run from 0, hence month + 1; zero padding gives the
                        // same fixed width as FORMAT, which the order check on OK relies on.
                        textView.setText(String.format("%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
            case R.id.tv_endTime:
                showTimeSelector((TextView) view);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                String start = mTvStartTime.getText().toString();
                String end = mTvEndTime.getText().toString();
                if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                    Toast.makeText(getActivity(), "请选择开始和结束时间", Toast.LENGTH_LONG).show();
                    return;
                }
                // fixed-width "yyyy-MM-dd HH:mm": string order is time order
                if (start.compareTo(end) > 0) {
                    Toast.makeText(getActivity(), "开始时间大于结束时间，请重新选择", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is dismissed before the callback runs; equal start and end times pass
                // the check.
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirm(start, end);
                }
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onConfirm(String begin, String end);
    }
}
