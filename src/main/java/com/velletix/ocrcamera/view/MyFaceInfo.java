/*
 * Paints the face rectangle held by XYFaceInfoView as a green 2-pixel outline, after the base view
 * draws, and only while faceVisible is set and a rectangle exists.
 */
package com.velletix.ocrcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class MyFaceInfo extends XYFaceInfoView {
    private static final String TAG = MyFaceInfo.class.getSimpleName();
    private final byte[] lock = new byte[0];
    private Paint paint = new Paint();

    public MyFaceInfo(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // The rectangle is read once into a local, so the null check and the drawing use the
            // same object.
            Rect faceRect = getFaceRect();
            if ((faceVisible) && (faceRect != null)) {
                Log.d(TAG, " onDraw() " + faceRect.toString());
                Log.d(TAG, " faceInfo: ");
                paint.setColor(0xFF00FF00);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                canvas.drawRect(faceRect.left, faceRect.top, faceRect.right, faceRect.bottom, paint);
            }
        }
    }
}
