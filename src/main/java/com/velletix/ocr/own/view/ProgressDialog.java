package com.velletix.ocr.own.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 不可取消的加载框
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public void showProgress() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissProgress() {
        if (isShowing()) {
            dismiss();
        }
    }
}
