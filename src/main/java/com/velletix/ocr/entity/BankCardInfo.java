/*
 * Carries one recognised bank card as an Android Parcelable: number, bank name, card type and card
 * image. writeToParcel and the Parcel constructor use a single fixed field sequence, and CREATOR
 * lets the framework rebuild instances, so the object can pass between Android components.
 */
package com.velletix.ocr.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:银行卡识别信息
 */
public class BankCardInfo implements Parcelable {

    private String bank_card_no;
    private String bank_name;
    private String bank_card_type;
    private Bitmap bank_card_image;

    public BankCardInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: number, bank name, type, then image. If
     * only one of the two orders changes, values silently land in the wrong fields.
     */
    protected BankCardInfo(Parcel in) {
        bank_card_no = in.readString();
        bank_name = in.readString();
        bank_card_type = in.readString();
        // A null image written by writeParcelable comes back as null here, so the card image is
        // optional.
        bank_card_image = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so renaming or
     * removing it breaks unparcelling.
     */
    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel in) {
            return new BankCardInfo(in);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };

    public Bitmap getBank_card_image() {
        return bank_card_image;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getBank_card_type() {
        return bank_card_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_card_image(Bitmap bank_card_image) {
        this.bank_card_image = bank_card_image;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public void setBank_card_type(String bank_card_type) {
        this.bank_card_type = bank_card_type;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_card_no);
        dest.writeString(bank_name);
        dest.writeString(bank_card_type);
        // The image goes last, after the three strings, to match the read order in the Parcel
        // constructor.
        dest.writeParcelable(bank_card_image, flags);
    }
}
