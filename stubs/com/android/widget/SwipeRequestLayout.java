// Stand-in for the com.android UI library: pull down at the top to refresh, drag up at the bottom to load, around one scrollable child.
package com.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwipeRequestLayout extends FrameLayout {
    private final TextView header, footer;
    private final int size, slop;
    private OnSwipeRefreshListener refreshListener;
    private OnSwipeLoadListener loadListener;
    private boolean refreshing, loading;
    private int mode; // 1 pulling down, -1 dragging up, 0 none
    private float downY, offset;
    private ValueAnimator animator;

    public SwipeRequestLayout(Context context) {
        this(context, null);
    }

    public SwipeRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) (50 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnSwipeLoadListener(OnSwipeLoadListener listener) {
        loadListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        animateTo(refreshing ? size : loading ? -size : 0);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        animateTo(loading ? -size : refreshing ? size : 0);
    }

    /** Header and footer hide above and below the content; the content is the child added last (from XML). */
    private TextView indicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTranslationY(gravity == Gravity.TOP ? -size : size);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, size, gravity));
        return view;
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private void move(float y) {
        offset = y;
        content().setTranslationY(y);
        header.setTranslationY(y - size);
        footer.setTranslationY(y + size);
        header.setText(refreshing ? "正在刷新..." : y >= size ? "释放立即刷新" : "下拉刷新");
        footer.setText(loading ? "正在加载..." : -y >= size ? "释放立即加载" : "上拉加载更多");
    }

    private void animateTo(float y) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, y).setDuration(200);
        animator.addUpdateListener(a -> move((float) a.getAnimatedValue()));
        animator.start();
    }

    /** Decides from a down/move whether this gesture pulls the header or the footer. */
    private boolean track(MotionEvent e) {
        float dy = e.getY() - downY;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            mode = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 0 && !refreshing && !loading) {
            if (dy > slop && refreshListener != null && !content().canScrollVertically(-1)) mode = 1;
            else if (dy < -slop && loadListener != null && !content().canScrollVertically(1)) mode = -1;
            if (mode != 0 && animator != null) animator.cancel();
        }
        return mode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!track(e)) return true;
        float y = (e.getY() - downY) / 2;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            move(mode > 0 ? Math.max(0, Math.min(y, 2 * size)) : Math.min(0, Math.max(y, -2 * size)));
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            boolean refresh = mode > 0 && offset >= size, load = mode < 0 && -offset >= size;
            mode = 0;
            if (refresh) setRefreshing(true);
            else if (load) setLoading(true);
            else animateTo(0);
            if (refresh) refreshListener.onSwipeRefresh();
            if (load) loadListener.onSwipeLoad();
        }
        return true;
    }

    public interface OnSwipeRefreshListener {
        void onSwipeRefresh();
    }

    public interface OnSwipeLoadListener {
        void onSwipeLoad();
    }
}
