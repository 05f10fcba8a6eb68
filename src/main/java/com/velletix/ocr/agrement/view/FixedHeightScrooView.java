/*
 * A ScrollView whose measure step rewrites the parent's specs before ScrollView measures. An
 * AT_MOST width becomes EXACTLY at the same size. An AT_MOST height is replaced by the smaller of
 * the screen height and 500dp. EXACTLY and UNSPECIFIED heights pass through unchanged.
 */
package com.velletix.ocr.agrement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.velletix.ocr.agrement.ui.DisplayUtil;

/**
 * 高度为AT_MOST时，将ScrollView的高度限制为最大500dp（不超过屏幕高度），并以AT_MOST模式测量。
 */
public class FixedHeightScrooView extends ScrollView {

    private Context context;
    private int screenHeight;
    private int measuredHeight;
    private int heightMode;

    public FixedHeightScrooView(Context context) {
        super(context);
        setContext(context);
    }

    public FixedHeightScrooView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public FixedHeightScrooView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽-测量规则的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获取高-测量规则的模式
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 获取宽-测量规则中的size
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取高-测量规则中的size
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Read again on each measure pass, so the cap follows the current display size.
        screenHeight = DisplayUtil.getScreenHeight(context);

        //设置屏幕占用的最大高度
        int defaultMaxScrollHeight = DisplayUtil.dpToPx(context, 500);
        //判断widthMode是否为AT_MOST
        if (widthMode == MeasureSpec.AT_MOST) {
            // The view then takes the whole width offered instead of wrapping its content.
            widthMode = MeasureSpec.EXACTLY;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            // The parent's AT_MOST size is discarded for this cap. At density 3, 500dp is 1500px:
            // a 2340px screen gives 1500, and a 1280px screen gives 1280.
            if (screenHeight <= defaultMaxScrollHeight)
                measuredHeight = screenHeight;
            else
                measuredHeight = defaultMaxScrollHeight;
            heightMode = MeasureSpec.AT_MOST;
        }
        // Width size is passed on unchanged; only its mode may differ from the incoming spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(measuredHeight, heightMode));

    }
}
