/*
 * Names the two ID card sides, gives them the codes 1 and 2, and holds a pair of side labels.
 */
package com.velletix.ocraction.config;

public enum XYOcrIdCardType {
    ID_CARD_FRONT(1),
    ID_CARD_REVERSE(2);

    private int idCardType;
    private String[] idCardTips = {"正面", "反面"};

    XYOcrIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    /**
     * The argument is a zero-based array index, not the enum's code. 0 gives 正面, 1 gives 反面, and
     * any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getIdCardTips(int idCardType) {
        return idCardTips[idCardType];
    }

    public int getIdCardType() {
        return idCardType;
    }
}
