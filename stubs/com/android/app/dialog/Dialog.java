// Stand-in for the com.android UI library: an android.app.Dialog showing an inflated layout (contentView).
package com.android.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class Dialog {

    /** Dialog themes: dimmed or clear background. */
    public static final int THEME_TRANSLUCENT = android.R.style.Theme_Translucent_NoTitleBar;
    public static final int THEME_TRANSPARENT = android.R.style.Theme_Panel;
    /** Window animations: slide up from the bottom, or zoom. */
    public static final int ANIM_BOTTOM = android.R.style.Animation_InputMethod;
    public static final int ANIM_ZOOM = android.R.style.Animation_Dialog;

    public final View contentView;
    private final android.app.Dialog dialog;

    private Dialog(Builder b) {
        dialog = new android.app.Dialog(b.context, b.themeResId);
        contentView = LayoutInflater.from(dialog.getContext()).inflate(b.layoutResId, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        dialog.setCancelable(b.cancelable);
        Window w = dialog.getWindow();
        w.setGravity(b.gravity);
        w.setLayout(b.width, b.height);
        w.setWindowAnimations(b.animResId);
        if (b.themeResId == THEME_TRANSLUCENT) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setDimAmount(0.5f);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int gravity = Gravity.CENTER, width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int themeResId, layoutResId, animResId;
        private boolean canceledOnTouchOutside = true, cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** In px, or MATCH_PARENT / WRAP_CONTENT. */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder themeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder layoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder animResId(int animResId) {
            this.animResId = animResId;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog build() {
            return new Dialog(this);
        }
    }
}
