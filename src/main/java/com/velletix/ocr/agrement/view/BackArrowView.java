/*
 * Draws a left-pointing chevron as a black 1dp stroke, scaled to the view. onMeasure records the
 * spec sizes before super runs, and onDraw builds a new path and Paint from them on each draw.
 */
package com.velletix.ocr.agrement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velletix.ocr.agrement.ui.DisplayUtil;

public class BackArrowView extends View {
    private Context context;
    private int measuredWidth;
    private int measuredHeight;

    public BackArrowView(Context context) {
        super(context);
        setContext(context);
    }

    public BackArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public BackArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void drawArrow(Canvas canvas) {
        Path arrowPath = new Path();

        // Three points, each made by integer division: (w/2, 3h/10), then (w/4, h/2), then (w/2,
        // 7h/10). For 40 by 40 this gives (20,12), (10,20), (20,28). Multiplying before dividing
        // keeps 3/10 from truncating to 0.
        arrowPath.moveTo(measuredWidth / 2, measuredHeight * 3 / 10);
        arrowPath.lineTo(measuredWidth / 4, measuredHeight / 2);
        arrowPath.lineTo(measuredWidth / 2, measuredHeight * 7 / 10);

        canvas.drawPath(arrowPath, getDefaultPaint());
    }


    private Paint getDefaultPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#000000"));
        // dpToPx turns 1dp into pixels, for example 3px at density 3.
        paint.setStrokeWidth(DisplayUtil.dpToPx(context, 1));
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArrow(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come straight from the specs, so they can differ from the dimensions
        // super.onMeasure finally sets.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
