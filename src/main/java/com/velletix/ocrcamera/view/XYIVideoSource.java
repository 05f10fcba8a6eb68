/*
 * Contract between a frame producer and its consumer: start and stop control capture,
 * getVideoFrame is polled for frames, finish and clearBuffers empty the queue, and setRectInfo
 * passes a rectangle back for display.
 */
package com.velletix.ocrcamera.view;

public interface XYIVideoSource {
    void clearBuffers();

    void finish();

    VideoFrame getVideoFrame();

    void setRectInfo(float[] faceRect);

    void start();

    void stop();

    class VideoFrame {
        private int cameraRotation;
        //相机预览帧数据高度
        private int frameHeight;
        private int frameWidth;
        private float targetWidth;
        private byte[] videoData;
        /**
         * Marks the end of the stream; frames built with VideoFrame(true) carry zero sizes and
         * null data, so check isEnd before reading the bytes.
         */
        boolean end;


        /**
         * Height comes before width, the same order OcrEngine.recognize takes.
         */
        public VideoFrame(int panelHeight, int panelWidth, int cameraRotation, float targetWidth, byte[] videoData, boolean end) {
            frameHeight=panelHeight;
            frameWidth=panelWidth;
            this.cameraRotation = cameraRotation;
            this.targetWidth = targetWidth;
            if (videoData != null) {
                this.videoData= videoData;
            }
            this.end = end;
        }
        public VideoFrame(boolean end) {
            this(0, 0, 0, 0, null, end);
        }

        public int getCameraRotation() {
            return this.cameraRotation;
        }

        public int getFrameHeight() {
            return this.frameHeight;
        }

        public int getFrameWidth() {
            return this.frameWidth;
        }

        public float getTargetWidth() {
            return this.targetWidth;
        }

        public byte[] getVideoData() {
            return this.videoData;
        }

        public boolean isEnd() {
            return this.end;
        }

    }
}
