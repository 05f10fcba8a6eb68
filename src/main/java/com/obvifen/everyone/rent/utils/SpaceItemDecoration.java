/*
 * Adds spacing between RecyclerView items, picking the offsets from the exact class of the layout
 * manager and the orientation given at construction. Only LinearLayoutManager, GridLayoutManager
 * and StaggeredGridLayoutManager are matched, by exact class, so their subclasses and any other
 * layout manager get no offsets. Offsets are computed per item from its adapter position.
 */
package com.obvifen.everyone.rent.utils;

import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 说明：设置 recycleview 与 item 的间隔符
 * 第一个参数为方向
 * 第二个参数为 设置偏移量
 **/

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int space;

    /**
     * @param orientation 间隔符为纵向间隔符还是横向的 0为横向 1 为纵向
     * @param space       间隔符的间隔
     */
    public SpaceItemDecoration(int orientation, int space) {
        // Only LinearLayout.VERTICAL (1) or HORIZONTAL (0) is accepted; any other value fails when
        // the object is built.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildLayoutPosition(view);
        // From here itemCount holds the last adapter index, so the last item gets no trailing gap:
        // with 5 items it is 4, and an empty adapter stays 0.
        itemCount = itemCount == 0 ? 0 : itemCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            throw new IllegalArgumentException("SpaceItemDecoration need to set after setLayoutManager()");
        }
        // The exact class comparison keeps GridLayoutManager, which extends LinearLayoutManager,
        // out of this branch.
        if (layoutManager.getClass() == LinearLayoutManager.class) {
            if (orientation == LinearLayout.VERTICAL && itemPosition != itemCount) {
                outRect.bottom = space;
            }
            if (orientation == LinearLayout.HORIZONTAL && itemPosition != itemCount) {
                outRect.right = space;
            }
        }
        if (layoutManager.getClass() == GridLayoutManager.class) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Items after the first row get a top gap: with 3 spans, positions 3 and up.
            if (orientation == LinearLayout.VERTICAL && itemPosition > spanCount - 1) {
                outRect.top = space;
            }
            // The last item of each group of spanCount gets no right gap: with 3 spans, positions
            // 2, 5 and 8 get none.
            if (orientation == LinearLayout.HORIZONTAL && itemPosition % spanCount != spanCount - 1) {
                outRect.right = space;
            }
        }
        if (layoutManager.getClass() == StaggeredGridLayoutManager.class) {
            // Each side gets half the space, so neighbouring columns show a combined gap of space;
            // an odd space loses one pixel, since 9 gives 4 + 4. Only position 0 also gets a top
            // gap.
            outRect.left = space / 2;
            outRect.right = space / 2;
            outRect.bottom = space;
            if (itemPosition == 0) {
                outRect.top = space;
            }
        }
    }
}
