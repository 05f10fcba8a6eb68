/*
 * Base view that stores a face rectangle and a faceVisible flag for subclasses to draw; it draws
 * nothing itself.
 */
package com.velletix.ocrcamera.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class XYFaceInfoView extends View {
    protected boolean faceVisible;
    private Rect faceRect;

    public XYFaceInfoView(Context context) {
        super(context);
    }

    public Rect getFaceRect() {
        return this.faceRect;
    }
    public void setFaceRect(Rect rect) {
        this.faceRect = rect;
    }
}
