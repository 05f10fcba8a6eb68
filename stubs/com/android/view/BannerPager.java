// Stand-in for the com.android UI library: auto-playing, looping banner (a ViewPager with indicator dots).
package com.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.BannerAdapter;

import java.util.List;

public class BannerPager extends FrameLayout {
    private static final int LOOPS = 1000; // pages per item: the pager starts in the middle and never reaches an end
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private BannerAdapter adapter;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, DELAY);
        }
    };

    /** Shows the banner adapter's items over and over. */
    private final PagerAdapter loop = new PagerAdapter() {
        @Override
        public int getCount() {
            return size() > 1 ? size() * LOOPS : size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setAdapter(BannerAdapter adapter) {
        pager.setAdapter(null); // a previous adapter takes its pages back first
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refresh();
            }
        });
        pager.setAdapter(loop);
        refresh();
    }

    /** Hands the items to the adapter, whose change notice rebuilds the pages and dots and restarts playback. */
    @SuppressWarnings("unchecked")
    public <T> void setItems(List<T> items) {
        adapter.setItems(items);
    }

    private int size() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void refresh() {
        loop.notifyDataSetChanged();
        dots.removeAllViews();
        for (int i = 0; size() > 1 && i < size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(new View(getContext()), lp);
        }
        pager.setCurrentItem(size() > 1 ? size() * LOOPS / 2 : 0, false);
        showDot(pager.getCurrentItem());
        restart();
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position % dots.getChildCount() ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(dot);
        }
    }

    private void restart() {
        removeCallbacks(play);
        if (size() > 1) postDelayed(play, DELAY);
    }

    /** Playback pauses while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) removeCallbacks(play);
        else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) restart();
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }
}
