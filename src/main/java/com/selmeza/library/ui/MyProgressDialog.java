package com.selmeza.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.selmeza.library.R;

/**
 * Small "loading" dialog with a spinner and a text.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
