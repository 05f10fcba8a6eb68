package com.velletix.ocraction.interf;

import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.entity.OcrInfoEntity;

public interface OcrEngine {
    int locateCard(float width,
                   float height,
                   float screenWidth,
                   float screenHeight,
                   float leftFrameRec,
                   float topFrameDec
    );

    int recognize(int imageWidth,
                  int imageHeight,
                  byte[] imageData,
                  int cameraRotation,
                  OcrInfoEntity ocrInfo);

    Image collectImage(int targetWidth,
                       int imageQuality);
}
