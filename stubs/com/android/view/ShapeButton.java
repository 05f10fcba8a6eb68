// Stand-in for the com.android UI library: text button on a rounded, solid-coloured background.
package com.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeButton extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();

    public ShapeButton(Context context) {
        this(context, null);
    }

    /** A plain colour background from XML becomes the solid colour of the rounded shape. */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setCornerRadius(5 * getResources().getDisplayMetrics().density);
        if (getBackground() == null || getBackground() instanceof ColorDrawable) {
            if (getBackground() != null) shape.setColor(((ColorDrawable) getBackground()).getColor());
            setBackground(shape);
        }
    }

    public void setSolid(int color) {
        shape.setColor(color);
        setBackground(shape);
    }
}
