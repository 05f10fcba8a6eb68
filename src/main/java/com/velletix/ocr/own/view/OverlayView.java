package com.velletix.ocr.own.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velletix.ocr.agrement.ui.DisplayUtil;
import com.velletix.ocraction.util.ScreenUtils;

/**
 * 扫描遮罩：暗色背景上留出证件形状的扫描框，框下是提示文字，框内是证件面示意图
 */
public class OverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.WHITE;
    private Bitmap image;
    private int imageKind;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ID-1 card (85.6 x 54 mm) at 90% of the width, centred
    private RectF window() {
        float w = getWidth() * 0.9f, h = w * 5 / 8;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    public float getOverlayPointX() {
        return window().left;
    }

    public float getOverlayPointY() {
        return window().top;
    }

    public float getOverlayWidth() {
        return window().width();
    }

    public float getOverlayHeight() {
        return window().height();
    }

    // camera preview area: the full width at 4:3
    public int getPreviewHeight(Activity activity) {
        return (int) (ScreenUtils.getScreenWidth(activity) * 4 / 3);
    }

    public void setText(int stringRes, int color) {
        text = getContext().getString(stringRes);
        textColor = color;
        invalidate();
    }

    // kind 1: portrait side (photo on the right), 2: emblem side (emblem top left)
    public void setImage(int kind, int drawableRes) {
        image = BitmapFactory.decodeResource(getResources(), drawableRes);
        imageKind = kind;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF window = window();
        float radius = DisplayUtil.dpToPx(getContext(), 8);
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRoundRect(window, radius, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(mask, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(getContext(), 2));
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(window, radius, radius, paint);
        if (image != null) {
            float size = window.height() * (imageKind == 1 ? 0.6f : 0.3f), margin = window.height() * 0.12f;
            RectF dst = imageKind == 1
                    ? new RectF(window.right - margin - size, window.centerY() - size / 2, window.right - margin, window.centerY() + size / 2)
                    : new RectF(window.left + margin, window.top + margin, window.left + margin + size, window.top + margin + size);
            canvas.drawBitmap(image, null, dst, null);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtil.dpToPx(getContext(), 15));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, window.bottom + DisplayUtil.dpToPx(getContext(), 32), paint);
    }
}
