/*
 * A month picker dialog. It shows a grid of the twelve month numbers, a year label with arrows
 * that move the year by one, and a two-digit month label. Callers set the year and month with
 * setDate before show(). show() then calls update(), which refreshes both labels and rebinds the
 * grid so the current month is highlighted. Tapping a month button stores that month, dismisses
 * the dialog and then fires the listener set through setOnItemClickListener, which can read the
 * choice back through getYear() and getMonth(). Year and month are plain shared fields, and month
 * stays 1-based throughout.
 */
package com.selmeza.vehiclemanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeza.vehiclemanager.R;

import java.util.ArrayList;
import java.util.Calendar;

public class Menology extends Dialog implements AdapterView.OnItemClickListener {

    GridView mGVmenology = null;
    ImageView mIMGleft = null;
    ImageView mIMGright = null;
    TextView mTVyear = null;
    TextView mTVmonth = null;
    MenologyAdapter mAdapter = null;
    Context context;

    /**
     * Called after a month button tap, once the new month is stored and the dialog is dismissed;
     * the clicked Button is passed as the view. It may stay null.
     */
    private View.OnClickListener onItemClickListener = null;

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Selected year and 1-based month (1 to 12). Both are zero until setDate or the setters run,
     * so callers should set them before show().
     */
    int year = 0;
    int month = 0;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Menology(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    @Override
    public void show() {
        // update() needs the views created in onCreate, which the first super.show() runs, so
        // update() must come after it.
        super.show();
        update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_menology);
        mGVmenology = (GridView) findViewById(R.id.gv_menology);
        mIMGleft = (ImageView) findViewById(R.id.left_img);
        mIMGright = (ImageView) findViewById(R.id.right_img);
        mTVyear = (TextView) findViewById(R.id.tv_year);
        mTVmonth = (TextView) findViewById(R.id.tv_month);
        // Grid items are the strings 1 to 12, so item position p stands for month p + 1; the
        // buttons parse these texts back into the month number.
        ArrayList<String> dataList = new ArrayList<String>();
        dataList.add("1");
        dataList.add("2");
        dataList.add("3");
        dataList.add("4");
        dataList.add("5");
        dataList.add("6");
        dataList.add("7");
        dataList.add("8");
        dataList.add("9");
        dataList.add("10");
        dataList.add("11");
        dataList.add("12");

        mAdapter = new MenologyAdapter(context, dataList);
        mGVmenology.setAdapter(mAdapter);
        mGVmenology.setOnItemClickListener(this);
        mIMGleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selection is rebuilt as a Calendar so the year step uses Calendar
                // arithmetic. For year 2020 and month 3 this yields 2019 and month index 2, stored
                // back as month 3.
                Calendar c = Calendar.getInstance();
                // 固定为1号，避免短月份时月份溢出
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month - 1);
                c.add(Calendar.YEAR, -1);
                setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);

                update();

            }
        });
        mIMGright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the left arrow but one year forward: 2020/3 becomes 2021/3. Only the
                // year moves, and the selected month is kept.
                Calendar c = Calendar.getInstance();
                // 固定为1号，避免短月份时月份溢出
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month - 1);
                c.add(Calendar.YEAR, +1);
                setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);

                update();

            }
        });
    }

    /**
     * Only stores the values. Nothing redraws until update(), which show() and every click handler
     * call afterwards.
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * The month is shown with two digits, so 3 becomes 03. notifyDataSetChanged makes getView run
     * again and moves the highlight to the new month.
     */
    private void update() {
        mTVyear.setText(year + "");
        String temp = String.format("%02d", month);
        mTVmonth.setText(temp);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is 0-based, so position 4 selects month 5; the year is kept.
        setDate(year, position + 1);
        System.out.println(position + "@@@@@@@@@@@@@@@@@@@@@@@2");
        update();
        this.dismiss();
    }

    /**
     * Binds the month strings to Buttons and highlights the one whose position equals month - 1,
     * reading the enclosing dialog's fields.
     */
    public class MenologyAdapter extends BaseAdapter {

        private Context context = null;
        private ArrayList<String> dataList = null;
        private LayoutInflater inflater = null;

        public MenologyAdapter(Context context, ArrayList<String> dataList) {
            this.context = context;
            this.dataList = dataList;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The click listener is attached only when a view is first inflated. It reads the
            // button's text at click time, so it stays correct when the view is reused for another
            // position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_day, null);
                ViewHold viewHold = new ViewHold();
                viewHold.title = (Button) convertView.findViewById(R.id.title);
                viewHold.title.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Button b = (Button) v;
                        String subStr = b.getText().toString();
                        // The text is one of 1 to 12 from the data list, so parseInt gives the
                        // month directly.
                        setDate(year, Integer.parseInt(subStr));
                        update();
                        // The listener runs after the month is stored and the dialog is dismissed,
                        // so it reads the new value through getMonth().
                        Menology.this.dismiss();
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(v);
                        }
                    }
                });
                convertView.setTag(viewHold);

            }

            String item = dataList.get(position);
            ViewHold viewHold = (ViewHold) convertView.getTag();
            viewHold.title.setText(item);
            // Both branches set the background and the text color, so a reused view never keeps
            // the style of its previous position. With month 3, only position 2 gets the selected
            // style.
            if (position != month - 1) {
                viewHold.title.setBackgroundResource(R.drawable.menology_btn);
                viewHold.title.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                viewHold.title.setBackgroundResource(R.drawable.menology_btn_p);
                viewHold.title.setTextColor(context.getResources().getColor(
                        R.color.selected_menology));
            }
            return convertView;
        }

        class ViewHold {
            Button title;
        }

    }
}
