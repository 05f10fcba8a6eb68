/*
 * Draws one orange outline over the camera preview and redraws it every 100 ms. A Handler loop in
 * run invalidates the view while it is visible and animating, and ends by simply not reposting;
 * setVisible and resume start it again. setRect can be called from another thread, so the
 * rectangle is swapped and drawn under the same lock.
 */
package com.velletix.ocrcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import com.velletix.ocr.agrement.agrementutils.LogUtil;

class AnimatedRectView extends View implements Runnable{
    private final byte[] lock = new byte[0];
    private AnimateRect rect;
    private float strokeWidth = 2;
    private Handler handler;
    private Paint paint;
    private boolean visible = false;
    private boolean forceDraw = false;
    private boolean animating = true;


    public AnimatedRectView(Context context) {
        super(context);
        paint = new Paint();
        handler = new Handler();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the 2-unit stroke to pixels; for example, density 3 gives a 6-pixel line.
        strokeWidth *= density;
        handler.postDelayed(this, 100);
    }

    protected void onDraw(Canvas canvas) {
        synchronized(lock) {
            if (visible && rect != null) {
                LogUtil.logInfo(" onDraw() "+rect);
                paint.setColor(0xFFFF7F00);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
            }
        }
    }

    public void resume() {
        animating = true;
        handler.postDelayed(this, 100);
    }

    public void run() {
        // When neither flag allows drawing, nothing is reposted, so the loop ends here until
        // setVisible or resume posts it again.
        if ((visible|forceDraw) && animating) {
            invalidate();
            handler.postDelayed(this, 100);
        }
    }

    public void setRect(AnimateRect rect) {
        synchronized(lock)
        {
            this.rect = rect;
        }
    }

    public void setVisible(boolean show)
    {
        if (show && !visible) {//隐藏时重绘循环已停止，显示时重新开始
            handler.removeCallbacks(this);
            handler.postDelayed(this, 100);
        }
        visible = show;
    }

    public void pause()
    {
        animating = false;
        postInvalidate();
    }
}
