/*
 * Hosts an inflated layout holding an attachment image and relays taps on that image, together
 * with this wrapper, to an optional callback of its own OnClickListener type. isSuccess reads the
 * upload state from the failure label's visibility.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeza.vehiclemanager.R;

public class CustomImageView extends LinearLayout implements View.OnClickListener {


    ImageView mIvContent;
    ImageView mIvDel;
    TextView mTvProgress;
    TextView mTvUploadFail;

    public ImageView getImageView() {
        return mIvContent;
    }

    OnClickListener onClickListener;

    public interface OnClickListener {
        void onClickImage(ImageView imageView, View view);
    }

    public CustomImageView(Context context) {
        super(context);
        initWithContext(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // A null parent makes addView below give the layout's root default params instead of those
        // in its XML.
        View view = LayoutInflater.from(context).inflate(R.layout.cust_image_view, null);
        mIvContent = (ImageView) view.findViewById(R.id.iv_attachment);
        mIvContent.setOnClickListener(this);
        addView(view);
    }

    public void setImageResource(int resId) {
        mIvContent.setImageResource(resId);
    }

    /**
     * True unless the failure label exists and is not GONE; VISIBLE and INVISIBLE both count as
     * failure.
     */
    public boolean isSuccess() {
        boolean flag = false;
        if (mTvUploadFail == null || mTvUploadFail.getVisibility() == GONE) {
            flag = true;
        }
        return flag;
    }

    /**
     * Overloads the platform setter: it takes this class's OnClickListener and is used only for
     * image taps.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_attachment:
                if (onClickListener != null) {
                    // Passing the wrapper lets one callback tell several instances apart.
                    onClickListener.onClickImage((ImageView) v, CustomImageView.this);
                }
                break;
        }
    }

}
