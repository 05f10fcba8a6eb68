/*
 * Wraps a click listener and forwards a click only when at least minInterval (2000 ms) has passed
 * since the last forwarded one. Any click inside that window goes to rapidClickListener instead,
 * if one is set.
 */
package com.velletix.ocr.agrement.ui;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener{
    private OnRapidClickListener rapidClickListener;
    private View.OnClickListener delegate;
    private long lastClickTime = 0L;
    private long minInterval = 2000;

    public ThrottledClickListener(View.OnClickListener delegate){
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // lastClickTime starts at 0, so the first click always passes. It is stamped after the
        // delegate returns, so the window is counted from the end of the delegate's work. A click
        // 1500 ms after that is refused.
        if (System.currentTimeMillis() - lastClickTime >= minInterval){
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        } else {
            if (rapidClickListener != null){
                rapidClickListener.onRapidClick();
            }
        }
    }

    public interface OnRapidClickListener{
        void onRapidClick();
    }
}
