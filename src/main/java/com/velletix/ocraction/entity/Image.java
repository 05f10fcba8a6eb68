/*
 * A serializable record of one collected picture: raw bytes in data, described by width, height,
 * channel, type and size, plus eye centre, mouth top and face rectangle coordinates. Fields are
 * public and also have accessors, so callers can bypass the setters, and nothing here ties size to
 * data.length or to the dimensions.
 */
package com.velletix.ocraction.entity;

import java.io.Serializable;

/**
 * 采集的图片信息
 */
public class Image implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The coordinate arrays start zeroed at two, two and four elements; the setters replace them
     * without a length check.
     */
    public float[] eye_center = new float[2];
    public float[] mouth_top = new float[2];
    public float[] face_rect = new float[4];
    public int width;
    public int height;
    public int channel;
    public int type;
    public int size;
    /**
     * Null until set; the getter returns this same array.
     */
    public byte[] data;

    public int getChannel() {
        return channel;
    }

    public byte[] getData() {
        return data;
    }

    public float[] getEye_center() {
        return eye_center;
    }

    public float[] getFace_rect() {
        return face_rect;
    }

    public int getHeight() {
        return height;
    }

    public float[] getMouth_top() {
        return mouth_top;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setEye_center(float[] eye_center) {
        this.eye_center = eye_center;
    }

    public void setFace_rect(float[] face_rect) {
        this.face_rect = face_rect;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMouth_top(float[] mouth_top) {
        this.mouth_top = mouth_top;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
