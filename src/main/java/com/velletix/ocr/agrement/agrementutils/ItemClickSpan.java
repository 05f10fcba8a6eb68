/*
 * A tappable text span that reports a fixed position number to a SpanClickListener, so one
 * listener can tell several spans apart.
 */
package com.velletix.ocr.agrement.agrementutils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ItemClickSpan extends ClickableSpan implements View.OnClickListener {

    private final SpanClickListener listener;
    private int position;

    public ItemClickSpan(SpanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the position fixed at construction rather than anything derived from the view.
        listener.onClick(view, position);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the paint's link color but turns off the default underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
