// Stand-in for the com.android UI library: toasts, loading overlay, permission and login helpers of BaseActivity and BaseFragment.
package com.android.app.page;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;

final class Pages {

    private static final String KEY_LOGIN = "is_login";

    /** A short toast; with a mode, centered with a succeed / failure icon. */
    static void toast(Context c, ToastMode mode, String msg) {
        if (c == null) return;
        Toast toast = Toast.makeText(c, msg, Toast.LENGTH_SHORT);
        if (mode != null) {
            int p = (int) (16 * c.getResources().getDisplayMetrics().density);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(p / 2f);
            TextView tv = new TextView(c);
            tv.setText(msg);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(p, p, p, p);
            tv.setBackground(bg);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, mode == ToastMode.SUCCEED
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete, 0, 0);
            toast.setView(tv);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    static String error(HttpResponse response) {
        return response.code() == 0 ? "网络连接失败，请检查网络" : "请求失败(" + response.code() + ")";
    }

    /** Replaces old by a spinner overlay on the activity's content; it blocks touches until dismissed. */
    static View showLoading(Activity activity, View old, LoadingMode mode) {
        dismiss(old);
        if (activity == null) return null;
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        overlay.setBackgroundColor(mode == LoadingMode.CONTENT ? Color.WHITE : 0x33000000);
        overlay.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return overlay;
    }

    static void dismiss(View overlay) {
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    static boolean granted(Context c, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(c, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    static boolean granted(int[] grantResults) {
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return false;
        }
        return grantResults.length > 0;
    }

    static boolean isLogin(Context c) {
        return DataStorage.with(c).getBoolean(KEY_LOGIN, false);
    }

    static void setLogin(Context c, boolean login) {
        DataStorage.with(c).put(KEY_LOGIN, login);
    }
}
