/*
 * Declares three engine calls: locateCard with a screen size and a card frame, recognize with a
 * frame's height, width, bytes, rotation and an OcrInfoEntity, and collectImage returning an Image
 * for a target width and quality.
 */
package com.velletix.ocraction.interf;

import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.entity.OcrInfoEntity;

public interface OcrEngine {
    int locateCard(float screenW,
                   float screenH,
                   float cardX,
                   float cardY,
                   float cardW,
                   float cardH
    );

    int recognize(int yuvHeight,
                  int yuvWidth,
                  byte[] imageData,
                  int cameraRotation,
                  OcrInfoEntity ocrInfo);

    Image collectImage(int targetWidth,
                       int imageQuality);
}
