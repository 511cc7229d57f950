// Stand-in for codbking PickTime (not served by any registry here): a plain Dialog with a DatePicker and hour/minute pickers.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private int yearLimit;
    private CharSequence title;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView titleView, messageView;
    private DatePicker datePicker;
    private NumberPicker hourPicker, minutePicker;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The type is ignored in this stub, so the dialog always offers the date plus hour and minute.
     * In the PickTime library the type decides which fields are shown, such as the date alone or
     * the time alone.
     */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(c);
        titleView.setText(title);
        messageView = new TextView(c);
        Calendar now = Calendar.getInstance();
        datePicker = new DatePicker(c, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        if (yearLimit > 0) {
            Calendar min = (Calendar) now.clone();
            min.add(Calendar.YEAR, -yearLimit);
            Calendar max = (Calendar) now.clone();
            max.add(Calendar.YEAR, yearLimit);
            datePicker.setMinDate(min.getTimeInMillis());
            datePicker.setMaxDate(max.getTimeInMillis());
        }
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, y, m, d) -> changed());
        hourPicker = numberPicker(23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = numberPicker(59, now.get(Calendar.MINUTE));
        LinearLayout timeRow = new LinearLayout(c);
        timeRow.addView(hourPicker);
        timeRow.addView(minutePicker);
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(c);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dismiss();
            if (onSureLisener != null) {
                onSureLisener.onSure(getSelectDate());
            }
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(datePicker);
        root.addView(timeRow);
        root.addView(buttons);
        setContentView(root);
        showMessage(getSelectDate());
    }

    private NumberPicker numberPicker(int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(0);
        p.setMaxValue(max);
        p.setValue(value);
        p.setFormatter(v -> String.format(Locale.US, "%02d", v));
        p.setOnValueChangedListener((view, o, n) -> changed());
        return p;
    }

    private void changed() {
        Date date = getSelectDate();
        showMessage(date);
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(date);
        }
    }

    private void showMessage(Date date) {
        messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(date));
    }

    private Date getSelectDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        cal.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        cal.set(Calendar.MINUTE, minutePicker.getValue());
        return cal.getTime();
    }
}
