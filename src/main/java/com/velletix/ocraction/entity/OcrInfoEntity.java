/*
 * A serializable card recognition result: a card rectangle and a landmark array with its count,
 * exposed both as public fields and through accessors.
 */
package com.velletix.ocraction.entity;

import java.io.Serializable;

/**
 * 卡片识别信息
 */
public class OcrInfoEntity implements Serializable {
    /**
     * Unlike FaceInfo, these arrays start null, so readers must check before indexing.
     */
    public float[] card_rect;
    public short land_mark_count;
    public short[] land_mark;

    public float[] getCard_rect() {
        return card_rect;
    }

    public short[] getLand_mark() {
        return land_mark;
    }

    public short getLand_mark_count() {
        return land_mark_count;
    }

    public void setCard_rect(float[] card_rect) {
        this.card_rect = card_rect;
    }

    public void setLand_mark(short[] land_mark) {
        this.land_mark = land_mark;
    }

    public void setLand_mark_count(short land_mark_count) {
        this.land_mark_count = land_mark_count;
    }
}
