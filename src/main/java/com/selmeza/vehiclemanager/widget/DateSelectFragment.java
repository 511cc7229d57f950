/*
 * Shows a dialog for picking a start date and an end date, each held as yyyy-MM-dd text in its own
 * TextView. The initial texts come from the arguments set by newInstance. Tapping either text
 * opens a platform DatePickerDialog seeded from it. The OK button checks the pair before closing
 * and passing both strings to OnButtonClickListener. ButterKnife wires the views and clicks in
 * onCreateView and releases them in onDestroyView.
 */
package com.selmeza.vehiclemanager.widget;

import android.animation.Animator;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.DeviceUtils;
import com.selmeza.vehiclemanager.R;

import java.util.Calendar;
import java.util.Date;

public class DateSelectFragment extends DialogFragment {

    private String beginTime,endTime;
    private int mGravity;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    private Unbinder unbinder;
    private OnButtonClickListener onButtonClickListener;

    /**
     * The dates travel in the arguments bundle, which onCreate reads back, so they survive
     * recreation of the fragment.
     */
    public static DateSelectFragment newInstance(String begin,String end) {
        DateSelectFragment frag = new DateSelectFragment();
        Bundle args = new Bundle();
        args.putString("beginTime",begin);
        args.putString("endTime", end);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGravity = Gravity.TOP;
        // Missing keys become empty strings, which the OK checks treat as unset.
        beginTime = getArguments().getString("beginTime","");
        endTime = getArguments().getString("endTime","");
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.date_day_selector, null);

        int width = DeviceUtils.getWidth(getActivity());
        // The minimum width is 90% of the width DeviceUtils reports for the activity.
        view.setMinimumWidth((int) (width * 0.9));

        // Binding must precede the setText calls below, since it is what assigns the two TextView
        // fields.
        unbinder = ButterKnife.bind(this,view);

        mTvStartTime.setText(beginTime);
        mTvEndTime.setText(endTime);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Gravity is written straight into the window attributes; setLayout below dispatches those
        // same attributes, so the gravity takes effect together with the full-screen size.
        window.getAttributes().gravity = mGravity;

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88838B8B")));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator animator = super.onCreateAnimator(transit, enter, nextAnim);
        return animator;
    }
    
    private void showDateSelector(final TextView textView) {

        Calendar calendar = Calendar.getInstance();

        String date = textView.getText().toString();
        // With empty text the calendar stays at the current date; otherwise the picker opens on
        // the date already shown.
        if(!TextUtils.isEmpty(date)) {
            Date td = DateUtils.StringToDate(date,"yyyy-MM-dd");
            calendar.setTime(td);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String yearS = String.valueOf(year);
                // The picker's month is zero-based, hence the +1. Single digits are padded, so
                // month index 0 and day 5 give 01 and 05 and every value keeps the same length.
                String monthS = String.valueOf(monthOfYear + 1);
                if (monthS.length() == 1) {
                    monthS = "0" + monthS;
                }
                String dayS = String.valueOf(dayOfMonth);
                if (dayS.length() == 1) {
                    dayS = "0" + dayS;
                }
                textView.setText(yearS + "-" + monthS + "-" + dayS);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the TextView fields are null after this.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime, R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
                showDateSelector(mTvStartTime);
                break;
            case R.id.tv_endTime:
                showDateSelector(mTvEndTime);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                String start = mTvStartTime.getText().toString();
                String end = mTvEndTime.getText().toString();

                if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
                {
                    // Plain string comparison orders these correctly only because both are
                    // zero-padded yyyy-MM-dd; equal dates pass.
                    if(start.compareTo(end)>0)
                    {
                        Toast.makeText(getActivity(),"开始时间大于结束时间，请重新选择",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // A single filled date is rejected with a toast and the dialog stays open; two
                // empty dates pass through and confirm two empty strings.
                if(TextUtils.isEmpty(start)&&!TextUtils.isEmpty(end))
                {
                    Toast.makeText(getActivity(),"请选择开始时间",Toast.LENGTH_LONG).show();
                    return;
                }
                if(!TextUtils.isEmpty(start)&&TextUtils.isEmpty(end))
                {
                    Toast.makeText(getActivity(),"请选择结束时间",Toast.LENGTH_LONG).show();
                    return;
                }

                // Dismisses before notifying. A dialog recreated by the system has no listener and
                // only closes.
                dismiss();
                if (onButtonClickListener != null)
                    onButtonClickListener.onConfirm(mTvStartTime.getText().toString(),mTvEndTime.getText().toString());
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onConfirm(String startTime,String endTime);
    }
}
