package com.velletix.ocr.own.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

import com.velletix.ocrcamera.view.CameraGeometry;

public class XYCameraUtils {

    // id of the back camera, or -1
    public static int getCameraId(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        camera.setDisplayOrientation(getCameraDisplayOrientation(activity, cameraId, camera));
    }

    public static int getCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return CameraGeometry.getDisplayOrientation(info, CameraGeometry.toDegrees(activity.getWindowManager().getDefaultDisplay().getRotation()));
    }
}
