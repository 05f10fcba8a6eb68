/*
 * Carries one recognised ID card across Android Parcels: text fields for identity, address,
 * authority, validity and side, plus optional front and back images. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR lets the framework rebuild
 * instances from that data. Keeping those two sequences identical is the one rule this class
 * depends on.
 */
package com.velletix.ocr.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:身份证识别信息
 */
public class IdCardInfo implements Parcelable {

    /**
     * Declaration order is not the parcel order. Only writeToParcel and the Parcel constructor fix
     * that order, so adding or reordering fields here has no effect on it.
     */
    private String idcard_gender;
    private String idcard_name;
    private String idcard_number;
    private String idcard_birthday;
    private String idcard_side;
    private String idcard_address;
    private String idcard_nation;
    private String idcard_authority;
    private String valid_date;
    private Bitmap idcard_front_image;
    private Bitmap idcard_back_image;

    public IdCardInfo() {

    }

    /**
     * This constructor is public, unlike BankCardInfo's protected one, so other code can call it
     * directly. The Parcel must be positioned at the start of data written by writeToParcel.
     */
    public IdCardInfo(Parcel in) {
        // Sequence: gender, name, birthday, address, number, authority, valid date, nation, side,
        // then the front and back images. Swapping two string reads raises no error and silently
        // exchanges those two values.
        idcard_gender = in.readString();
        idcard_name = in.readString();
        idcard_birthday = in.readString();
        idcard_address = in.readString();
        idcard_number = in.readString();
        idcard_authority = in.readString();
        valid_date = in.readString();
        idcard_nation = in.readString();
        idcard_side = in.readString();
        // Either image may be null: writeParcelable writes null and readParcelable returns null,
        // so the front or back image can be absent.
        idcard_front_image = in.readParcelable(Bitmap.class.getClassLoader());
        idcard_back_image = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so it must keep
     * that name.
     */
    public static final Creator<IdCardInfo> CREATOR = new Creator<IdCardInfo>() {
        @Override
        public IdCardInfo createFromParcel(Parcel in) {
            return new IdCardInfo(in);
        }

        @Override
        public IdCardInfo[] newArray(int size) {
            return new IdCardInfo[size];
        }
    };

    public String getIdcard_address() {
        return idcard_address;
    }

    public String getIdcard_authority() {
        return idcard_authority;
    }

    public Bitmap getIdcard_back_image() {
        return idcard_back_image;
    }

    public String getIdcard_birthday() {
        return idcard_birthday;
    }

    public Bitmap getIdcard_front_image() {
        return idcard_front_image;
    }

    public String getIdcard_gender() {
        return idcard_gender;
    }

    public String getIdcard_name() {
        return idcard_name;
    }

    public String getIdcard_nation() {
        return idcard_nation;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public String getIdcard_side() {
        return idcard_side;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setIdcard_address(String idcard_address) {
        this.idcard_address = idcard_address;
    }

    public void setIdcard_authority(String idcard_authority) {
        this.idcard_authority = idcard_authority;
    }

    public void setIdcard_back_image(Bitmap idcard_back_image) {
        this.idcard_back_image = idcard_back_image;
    }

    public void setIdcard_birthday(String idcard_birthday) {
        this.idcard_birthday = idcard_birthday;
    }

    public void setIdcard_front_image(Bitmap idcard_front_image) {
        this.idcard_front_image = idcard_front_image;
    }

    public void setIdcard_gender(String idcard_gender) {
        this.idcard_gender = idcard_gender;
    }

    public void setIdcard_name(String idcard_name) {
        this.idcard_name = idcard_name;
    }

    public void setIdcard_nation(String idcard_nation) {
        this.idcard_nation = idcard_nation;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public void setIdcard_side(String idcard_side) {
        this.idcard_side = idcard_side;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor read for read. A new field has to go in at the same
        // position in both places.
        dest.writeString(idcard_gender);
        dest.writeString(idcard_name);
        dest.writeString(idcard_birthday);
        dest.writeString(idcard_address);
        dest.writeString(idcard_number);
        dest.writeString(idcard_authority);
        dest.writeString(valid_date);
        dest.writeString(idcard_nation);
        dest.writeString(idcard_side);
        // The images are written after all nine strings, so the constructor reads them last in the
        // same order, front then back.
        dest.writeParcelable(idcard_front_image, flags);
        dest.writeParcelable(idcard_back_image, flags);
    }
}
