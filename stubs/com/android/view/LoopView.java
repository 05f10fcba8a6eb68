// Stand-in for the com.android UI library: wheel picker; drag or fling the items, it settles on the one in the middle.
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight, minFling;
    private List<String> items = new ArrayList<>();
    private float offset; // item i is in the middle when offset == i * itemHeight
    private float lastY;
    private VelocityTracker tracker;
    private Runnable onSelect;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (44 * density);
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        scroller = new Scroller(context);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> items) {
        this.items = items;
        offset = clamp(offset);
        invalidate();
    }

    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        offset = clamp(position * itemHeight);
        invalidate();
    }

    public int getSelectedItem() {
        return Math.round(offset / itemHeight);
    }

    /** Runs whenever the wheel comes to rest after a gesture. */
    public void setOnSelectListener(Runnable onSelect) {
        this.onSelect = onSelect;
    }

    private int max() {
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clamp(float y) {
        return Math.max(0, Math.min(y, max()));
    }

    private int snap(float y) {
        return (int) clamp(Math.round(y / itemHeight) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(VISIBLE * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f, half = itemHeight / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, middle - half, getWidth(), middle - half, paint);
        canvas.drawLine(0, middle + half, getWidth(), middle + half, paint);
        int selected = getSelectedItem();
        for (int i = 0; i < items.size(); i++) {
            float y = middle + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == selected ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, (int) offset, 0, velocity, 0, 0, 0, max());
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else {
                    scroller.startScroll(0, (int) offset, 0, snap(offset) - (int) offset, 200);
                }
                break;
        }
        lastY = e.getY();
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished() && onSelect != null) onSelect.run();
        }
    }
}
