/*
 * A touch listener shared by TextViews. It finds the ClickableSpan under a touch without relying
 * on a movement method. It turns the touch point into a text offset through the view's Layout,
 * looks up spans at that offset, and runs the first span's onClick when the finger is lifted.
 */
package com.velletix.ocr.agrement.agrementutils;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkTouchListener implements View.OnTouchListener {

    private static LinkTouchListener instance;

    /**
     * Built lazily on first call, then the same instance is handed out to every view.
     */
    public static LinkTouchListener getInstance() {
        if (instance == null) {
            instance = new LinkTouchListener();
        }
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handledTouch = false;

        // The listener may only be attached to TextView subclasses; any other view fails this
        // cast.
        TextView textView = (TextView) view;

        CharSequence textChars = textView.getText();

        // Wrapping the text gives a Spannable to query, whatever CharSequence type the view holds.
        Spannable spannableText = Spannable.Factory.getInstance().newSpannable(textChars);

        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();

            // Moves from view coordinates to layout coordinates: padding is removed and scroll is
            // added, so x=50 with left padding 10 and scrollX 0 becomes 40.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = spannableText.getSpans(off, off, ClickableSpan.class);

            // Returning true on DOWN over a span keeps the gesture coming to this listener, so the
            // later UP arrives. Only UP fires the click.
            if (links.length != 0) {
                handledTouch = true;
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(textView);
                }
            }
        }
        return handledTouch;
    }
}
