/*
 * Builds a GradientDrawable from dp-based settings, scaling each length to pixels in build. Only
 * color and corner radius have setters, so shape stays a rectangle and width, height, stroke width
 * and stroke color stay 0. The static create is the shorthand for that two-setting chain.
 */
package com.velletix.ocr.agrement.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public class DrawableBuilder {

    private int shape = GradientDrawable.RECTANGLE;

    private float width;

    private float height;

    private float strokeWidth;

    private int strokeColor;

    private int color;//填充颜色

    private float cornerRadius;//转角半径

    private Context context;

    public DrawableBuilder(Context context) {
        this.context = context;
    }

    /**
     * 创建一个GradientDrawable
     */
    public static Drawable create(Context context, int color,float cornerRadius){
        return new DrawableBuilder(context).setColor(color).setCornerRadius(cornerRadius).build();
    }

    /**
     * 建立GradientDrawable
     */
    public GradientDrawable build(){
        // Pixels per dp for the current display. At density 3, a cornerRadius of 8 becomes 24px.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(color);
        // The (int) casts truncate. With width and height left at 0, the requested size is 0 by 0.
        gradientDrawable.setSize((int) (width * density), (int) (height * density));
        gradientDrawable.setCornerRadius(cornerRadius*density);
        // A stroke width of 0dp stays 0px here.
        gradientDrawable.setStroke((int) (strokeWidth * density), strokeColor);
        return gradientDrawable;
    }


    public DrawableBuilder setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public DrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }
}
