package com.obvifen.everyone.rent.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 单击与双击区分：两次点击间隔小于300ms为双击
 */
public class DoubleClickHelper implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDoubleClickListener listener;
    private Runnable pendingClick;

    public DoubleClickHelper(View v) {
        v.setOnClickListener(this);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        if (listener == null) {
            return;
        }
        if (pendingClick != null) {
            handler.removeCallbacks(pendingClick);
            pendingClick = null;
            listener.onDoubleClick(v);
            return;
        }
        pendingClick = new Runnable() {
            @Override
            public void run() {
                pendingClick = null;
                listener.onClick(v);
            }
        };
        handler.postDelayed(pendingClick, DOUBLE_CLICK_TIME);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(View v);

        void onClick(View v);
    }
}
