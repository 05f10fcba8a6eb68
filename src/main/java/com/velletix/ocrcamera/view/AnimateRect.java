package com.velletix.ocrcamera.view;

import android.graphics.RectF;

/**
 * 闪动框架
 */

public class AnimateRect extends RectF {

    /**
     * 类factory，将`faceRect`矩形数据转化为`AnimateRect`类
     *
     * @param faceRect 矩形数据 {left, top, width, height}
     * @param scale    缩放比例
     * @return 缩放后的矩形，数据无效时返回null
     */
    public static AnimateRect fromScaled(float[] faceRect, float scale) {
        // Only width is checked for a positive value.
        if (faceRect == null || faceRect.length != 4 || faceRect[2] <= 0) {
            //无效数据
            return null;
        }
        AnimateRect result = new AnimateRect();
        result.left = faceRect[0] * scale;
        result.top = faceRect[1] * scale;
        // Width and height become right and bottom: {10, 20, 100, 50} at scale 2 gives left 20,
        // top 40, right 220, bottom 140.
        result.right = result.left + faceRect[2] * scale;
        result.bottom = result.top + faceRect[3] * scale;
        return result;
    }
}
