/*
 * Makes a stretch of text clickable and passes the position it was built with to a registered
 * listener. The span is drawn in a fixed blue with no underline.
 */
package com.obvifen.everyone.rent.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SpannableClickableSpan extends ClickableSpan {
    private int position;
    private OnClickListener listener;

    public SpannableClickableSpan(int position) {
        this.position = position;
    }

    /**
     * 注册点击事件
     * @param listener
     */
    public void setOnClickListener( OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (null != listener){
            // Clicks are ignored until a listener is set, and the position passed is always the
            // one given to the constructor.
            listener.onClick(widget, position);
        }
    }
    /**
     * update the text draw
     * @param ds the {@link TextPaint} object used for the text being spanned
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // These run after the superclass styling, so this color and the removed underline replace
        // its defaults.
        ds.setColor(Color.parseColor("#2AA9F7"));
        ds.setUnderlineText(false);
    }

    public interface  OnClickListener{
        void onClick(View v, int position);
    }
}
