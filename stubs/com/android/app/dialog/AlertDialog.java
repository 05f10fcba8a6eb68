// Stand-in for the com.android UI library: a centered confirm dialog (message, Cancel / Confirm) built in code.
package com.android.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog {

    public interface OnAlertDialogListener {
        void onAlertDialogCancel(android.app.Dialog dialog);

        void onAlertDialogConfirm(android.app.Dialog dialog);
    }

    private final android.app.Dialog dialog;

    private AlertDialog(final Builder b) {
        dialog = new android.app.Dialog(b.context, Dialog.THEME_TRANSPARENT);
        Context c = dialog.getContext();
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dm.density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(bg);
        root.addView(text(c, b.msg, Color.DKGRAY, 28 * dm.density));
        root.addView(line(c), ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout bar = new LinearLayout(c);
        TextView cancel = text(c, b.cancel, Color.GRAY, 14 * dm.density);
        TextView confirm = text(c, b.confirm, 0xFF2D7BF4, 14 * dm.density);
        cancel.setOnClickListener(v -> b.listener.onAlertDialogCancel(dialog));
        confirm.setOnClickListener(v -> b.listener.onAlertDialogConfirm(dialog));
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(line(c), 1, ViewGroup.LayoutParams.MATCH_PARENT);
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setLayout(dm.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setWindowAnimations(Dialog.ANIM_ZOOM);
        if (b.translucent) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setDimAmount(0.5f);
        }
    }

    private static TextView text(Context c, String s, int color, float padding) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        return tv;
    }

    private static View line(Context c) {
        View v = new View(c);
        v.setBackgroundColor(0xFFE5E5E5);
        return v;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private boolean translucent;
        private String msg, confirm, cancel;
        private OnAlertDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Dims what is behind the dialog. */
        public Builder translucent(boolean translucent) {
            this.translucent = translucent;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder confirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder cancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder listener(OnAlertDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog(this);
        }
    }
}
