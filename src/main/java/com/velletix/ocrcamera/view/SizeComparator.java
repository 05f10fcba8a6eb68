/*
 * Orders Camera.Size values by width alone, ascending; equal widths compare as 0 whatever their
 * heights, so 1280x720 sorts before 1920x1080.
 */
package com.velletix.ocrcamera.view;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator implements Comparator {
    public int compareWidths(Camera.Size lhs, Camera.Size rhs) {
        if (lhs.width == rhs.width) {
            return 0;
        }
        if (lhs.width > rhs.width) {
            return 1;
        }
        return -1;
    }
    public int compare(Object lhs, Object rhs) {
        return compareWidths((Camera.Size)lhs, (Camera.Size)rhs);
    }
}
