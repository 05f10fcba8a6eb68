package com.velletix.ocr.own.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.velletix.ocr.agrement.ui.DisplayUtil;

public class ViewUtils {

    // 识别失败：清掉照片，显示并抖动默认图
    public static void showAnim(Activity activity, ImageView photo, ImageView defaultImage) {
        Animation shake = new TranslateAnimation(0, DisplayUtil.dpToPx(activity, 6), 0, 0);
        shake.setInterpolator(new CycleInterpolator(3));
        shake.setDuration(500);
        photo.setImageDrawable(null);
        defaultImage.setVisibility(View.VISIBLE);
        defaultImage.startAnimation(shake);
    }
}
