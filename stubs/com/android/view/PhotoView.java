// Stand-in for the com.android UI library: image view with pinch zoom and pan once enable() is called.
package com.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private boolean zoomable;
    private float maxScale = 3, scale = 1, lastX, lastY;
    private int lastCount;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1 / scale, Math.min(d.getScaleFactor(), maxScale / scale));
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    /** Largest zoom, relative to the whole image fitting the view. */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void enable() {
        zoomable = true;
        setScaleType(ScaleType.MATRIX);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomable) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomable) fit();
    }

    /** Unzoomed: the whole image centred in the view. */
    private void fit() {
        Drawable d = getDrawable();
        scale = 1;
        matrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    /** Keeps the image centred where it is smaller than the view, and the view covered where it is larger. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) return (size - end - start) / 2;
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!zoomable) return super.onTouchEvent(e);
        detector.onTouchEvent(e);
        int count = e.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += e.getX(i) / count;
            y += e.getY(i) / count;
        }
        if (count != lastCount || e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            lastCount = count;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            apply();
        }
        lastX = x;
        lastY = y;
        // while zoomed or pinching the gesture is ours; otherwise a pager around may page on
        getParent().requestDisallowInterceptTouchEvent(scale > 1 || count > 1);
        return true;
    }
}
