/*
 * Shows a list of image URLs in a full-screen pager, loading each page's picture with Glide and
 * keeping a "position/total" label in step with the page. startUrl installs the adapter and the
 * label listener, picks the first page and then shows the dialog.
 */
package com.selmeza.vehiclemanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen image viewer: swipe between the pictures, "n/total" at the bottom, a tap closes it.
 */
public class GalleryDialog extends Dialog {
    private final ViewPager pager;
    private final TextView index;

    public GalleryDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        pager = new ViewPager(context);
        index = new TextView(context);
        index.setTextColor(Color.WHITE);
        root.addView(pager);
        // -2 is WRAP_CONTENT, so the label takes only the size of its text, at the bottom centre
        // over the pager.
        root.addView(index, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    public void startUrl(final List<String> urls, int position) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView iv = new ImageView(getContext());
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                Glide.with(getContext()).load(urls.get(i)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                // Pages are built again on demand, so a view the pager drops is removed from the
                // container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                index.setText((i + 1) + "/" + urls.size());
            }
        });
        // Clamps the start page into range: with 5 URLs, position 9 becomes 4 and -1 becomes 0.
        int p = Math.max(0, Math.min(position, urls.size() - 1));
        pager.setCurrentItem(p);
        // Set here because onPageSelected does not fire when the current item stays at its initial
        // 0.
        index.setText((p + 1) + "/" + urls.size());
        show();
    }
}
