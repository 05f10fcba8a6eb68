package com.velletix.ocrcamera.view;

import android.hardware.Camera;

import java.util.List;

/**
 * 相机方向与预览尺寸的计算
 */
public class CameraGeometry {

    // portrait (rotation 0 or 180): the camera's landscape sizes are compared with the surface's height x width
    static boolean isPortrait(int surfaceRotation) {
        return surfaceRotation % 2 == 0;
    }

    // Surface.ROTATION_* -> degrees
    public static int toDegrees(int surfaceRotation) {
        return surfaceRotation * 90;
    }

    // the size closest in aspect ratio, then in width, to w x h
    static Camera.Size choosePreviewSize(List<Camera.Size> sizes, int w, int h) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (distance(size, w, h) < distance(best, w, h)) {
                best = size;
            }
        }
        return best;
    }

    private static double distance(Camera.Size size, int w, int h) {
        return Math.abs((double) size.width / size.height - (double) w / h) * 10 + Math.abs(size.width - w) / (double) w;
    }

    // value for Camera.setDisplayOrientation
    public static int getDisplayOrientation(Camera.CameraInfo info, int degrees) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return getFrameRotation(info, degrees);
    }

    // rotation of the camera frames relative to the screen
    static int getFrameRotation(Camera.CameraInfo info, int degrees) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
