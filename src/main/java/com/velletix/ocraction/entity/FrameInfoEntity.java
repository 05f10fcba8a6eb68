/*
 * A plain mutable rectangle in float coordinates, an x and y origin plus a width and height, with
 * no checks on any value.
 */
package com.velletix.ocraction.entity;

public class FrameInfoEntity {
    private  float x;
    private  float y;
    private  float width;
    private  float height;

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // The label reads FrameBean, not the class name, so searches through logged output must
        // use that text.
        return "FrameBean{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
