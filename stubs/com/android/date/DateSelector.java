// Stand-in for the com.android UI library: bottom dialog with year, month and day wheels, answering "yyyy-MM-dd".
package com.android.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.view.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateSelector {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final Builder builder;

    private DateSelector(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        final int firstYear = Calendar.getInstance().get(Calendar.YEAR) - builder.yearBefore;
        final LoopView year = new LoopView(context), month = new LoopView(context), day = new LoopView(context);
        List<String> years = new ArrayList<>(), months = new ArrayList<>();
        for (int y = firstYear; y <= firstYear + builder.yearBefore + builder.yearBehind; y++) years.add(y + "年");
        for (int m = 1; m <= 12; m++) months.add(m + "月");
        year.setItems(years);
        year.setInitPosition(builder.year - firstYear);
        month.setItems(months);
        month.setInitPosition(builder.month - 1);
        Runnable days = () -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(firstYear + year.getSelectedItem(), month.getSelectedItem(), 1);
            List<String> list = new ArrayList<>();
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) list.add(d + "日");
            day.setItems(list);
        };
        days.run();
        day.setInitPosition(builder.day - 1);
        year.setOnSelectListener(days);
        month.setOnSelectListener(days);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", Gravity.START, v -> dialog.dismiss()), new LinearLayout.LayoutParams(0, WRAP, 1));
        bar.addView(button(context, "确定", Gravity.END, v -> {
            dialog.dismiss();
            if (builder.listener != null) builder.listener.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d",
                    firstYear + year.getSelectedItem(), month.getSelectedItem() + 1, day.getSelectedItem() + 1));
        }), new LinearLayout.LayoutParams(0, WRAP, 1));
        LinearLayout wheels = new LinearLayout(context);
        for (LoopView wheel : new LoopView[]{year, month, day}) wheels.addView(wheel, new LinearLayout.LayoutParams(0, WRAP, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView button(Context context, String text, int gravity, View.OnClickListener listener) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(gravity);
        view.setTextColor(0xFF20A5F7);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    public static class Builder {
        private final Context context;
        private int yearBefore = 50, yearBehind, year, month, day;
        private OnDateSelectListener listener;

        /** Starts on today. */
        public Builder(Context context) {
            this.context = context;
            Calendar today = Calendar.getInstance();
            year = today.get(Calendar.YEAR);
            month = today.get(Calendar.MONTH) + 1;
            day = today.get(Calendar.DAY_OF_MONTH);
        }

        /** Only type 1 (year, month, day) exists. */
        public Builder type(int type) {
            return this;
        }

        /** Years offered before the current year. */
        public Builder yearBefore(int yearBefore) {
            this.yearBefore = yearBefore;
            return this;
        }

        /** Years offered after the current year. */
        public Builder yearBehind(int yearBehind) {
            this.yearBehind = yearBehind;
            return this;
        }

        public Builder year(int year) {
            this.year = year;
            return this;
        }

        /** 1 to 12. */
        public Builder month(int month) {
            this.month = month;
            return this;
        }

        public Builder day(int day) {
            this.day = day;
            return this;
        }

        public Builder listener(OnDateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DateSelector build() {
            return new DateSelector(this);
        }
    }
}
