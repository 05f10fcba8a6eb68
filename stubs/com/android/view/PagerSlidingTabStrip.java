// Stand-in for the com.android UI library: scrollable tab row for a ViewPager, with an indicator line that follows the pages.
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED = 0xFF20A5F7, NORMAL = 0xFF333333;
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private final float density;
    private int position, selected;
    private float positionOffset;

    private final ViewPager.OnPageChangeListener follower = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int page, float pageOffset, int pixels) {
            position = page;
            positionOffset = pageOffset;
            follow();
        }

        @Override
        public void onPageSelected(int page) {
            selected = page;
            follow();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(SELECTED);
    }

    /** One tab per page title; a click on a tab shows its page. */
    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        pager.removeOnPageChangeListener(follower);
        pager.addOnPageChangeListener(follower);
        position = selected = pager.getCurrentItem();
        positionOffset = 0;
        follow();
    }

    /** Colours the selected tab and scrolls so that the current one stays in the middle. */
    private void follow() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? SELECTED : NORMAL);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) scrollTo((int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(position), next = tabs.getChildAt(position + 1);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        if (next != null) {
            left += positionOffset * (next.getLeft() - left);
            right += positionOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), paint);
    }
}
