/*
 * A serializable holder for one face detection result: an alive-action value, a face status, a
 * collected image count, the face rectangle, both eye positions, landmark data and a multi-face
 * flag. Each field is set and read through a plain accessor pair, and the array getters hand back
 * the stored array itself, so writing through a returned array changes this object.
 */
package com.velletix.ocraction.entity;

import java.io.Serializable;

/**
 * 人脸信息
 */
public class FaceInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int aliveAction;
    private short faceStatus;
    private int collectedImageCount;
    private short landMarkCount;// 脸部关键点个数
    /**
     * Starts as a zeroed four-element array; setFaceRect swaps in the caller's array as it is,
     * with no length check.
     */
    private float[] faceRect = new float[4];
    private float[] leftEye = new float[2];// 左眼位置参数
    private float[] rightEye = new float[2];// 右眼位置参数
    /**
     * Room for 256 values from the start; landMarkCount is stored separately and is never checked
     * against this length, so readers should go by the count, not the array size.
     */
    private short[] landMark = new short[256];
    private int multiFace;// 是否包含多人

    public int getAliveAction() {
        return aliveAction;
    }

    public int getCollectedImageCount() {
        return collectedImageCount;
    }

    public float[] getFaceRect() {
        return faceRect;
    }

    public short getFaceStatus() {
        return faceStatus;
    }

    public short[] getLandMark() {
        return landMark;
    }

    public short getLandMarkCount() {
        return landMarkCount;
    }


    public float[] getLeftEye() {
        return leftEye;
    }

    public int getMultiFace() {
        return multiFace;
    }

    public float[] getRightEye() {
        return rightEye;
    }

    public void setAliveAction(int aliveAction) {
        this.aliveAction = aliveAction;
    }

    public void setCollectedImageCount(int collectedImageCount) {
        this.collectedImageCount = collectedImageCount;
    }

    public void setFaceRect(float[] faceRect) {
        this.faceRect = faceRect;
    }

    public void setFaceStatus(short faceStatus) {
        this.faceStatus = faceStatus;
    }

    public void setLandMark(short[] landMark) {
        this.landMark = landMark;
    }

    public void setLandMarkCount(short landMarkCount) {
        this.landMarkCount = landMarkCount;
    }

    public void setLeftEye(float[] leftEye) {
        this.leftEye = leftEye;
    }

    public void setMultiFace(int multiFace) {
        this.multiFace = multiFace;
    }

    public void setRightEye(float[] rightEye) {
        this.rightEye = rightEye;
    }
}
