// Stand-in for the com.android UI library: the row of menu item views that a SwipeMenuListView row reveals.
package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuView extends LinearLayout {
    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One view per item, its index as tag; clicks go to the listener. */
    void setMenu(SwipeMenu menu, OnClickListener listener) {
        removeAllViews();
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuListView.SwipeMenuItem item = menu.items.get(i);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(item.title);
            view.setTextColor(item.titleColor);
            if (item.titleSize > 0) view.setTextSize(item.titleSize);
            if (item.background != 0) view.setBackgroundResource(item.background);
            view.setTag(i);
            view.setOnClickListener(listener);
            addView(view, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
    }

    public static class SwipeMenu {
        final List<SwipeMenuListView.SwipeMenuItem> items = new ArrayList<>();

        public void addMenuItem(SwipeMenuListView.SwipeMenuItem item) {
            items.add(item);
        }
    }
}
