// Stand-in for the com.android UI library: ListView whose rows slide left to show a menu made by a SwipeMenuCreator.
package com.android.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private final int slop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Row touched, opened;
    private float downX, downY;
    private int startScroll;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /** Wraps each row view of the adapter in a Row carrying its menu. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = (Row) convertView;
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                if (row == null || row.getChildAt(0) != content) row = new Row(content);
                if (row == opened) opened = null;
                row.scrollTo(0, 0);
                row.position = position;
                return row;
            }
        });
    }

    /** Follows a horizontal drag on a row; true once the gesture is a swipe. */
    private boolean swipe(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touched = child instanceof Row ? (Row) child : null;
                if (opened != null && (opened != touched || downX < opened.getWidth() - opened.getScrollX())) {
                    opened.slideTo(0);
                    opened = null;
                }
                startScroll = touched == null ? 0 : touched.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - e.getX();
                if (!swiping && touched != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) touched.scrollTo((int) Math.max(0, Math.min(startScroll + dx, touched.menu.getWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    boolean open = touched.getScrollX() > touched.menu.getWidth() / 2;
                    touched.slideTo(open ? touched.menu.getWidth() : 0);
                    opened = open ? touched : null;
                }
                break;
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return swipe(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return swipe(e) || super.onTouchEvent(e);
    }

    /** A list row: the adapter's view, with the menu laid out just past its right edge (shown by scrolling). */
    private class Row extends FrameLayout implements OnClickListener {
        final SwipeMenuView.SwipeMenu swipeMenu = new SwipeMenuView.SwipeMenu();
        final SwipeMenuView menu;
        int position;

        Row(View content) {
            super(SwipeMenuListView.this.getContext());
            addView(content);
            if (menuCreator != null) menuCreator.create(swipeMenu);
            menu = new SwipeMenuView(getContext());
            menu.setMenu(swipeMenu, this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }

        void slideTo(int x) {
            ObjectAnimator.ofInt(this, "scrollX", x).setDuration(200).start();
        }

        @Override
        public void onClick(View item) {
            if (onMenuItemClickListener != null) onMenuItemClickListener.onMenuItemClick(position, swipeMenu, (Integer) item.getTag());
            slideTo(0);
            if (opened == this) opened = null;
        }
    }

    public interface SwipeMenuCreator {
        void create(SwipeMenuView.SwipeMenu menu);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenuView.SwipeMenu menu, int index);
    }

    public static class SwipeMenuItem {
        String title;
        int titleColor = Color.WHITE, titleSize, width, background;

        public SwipeMenuItem(Context context) {
        }

        /** A drawable resource id. */
        public void setBackground(int background) {
            this.background = background;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /** In sp. */
        public void setTitleSize(int titleSize) {
            this.titleSize = titleSize;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }
    }
}
