// Stand-in for Baidu OCR's IDCardResult: the fields read from an ID card (front: name to address; back: authority and expiry).
package com.baidu.ocr.sdk.model;

import java.util.Properties;

public class IDCardResult {
    private final Word name, gender, ethnic, idNumber, address, issueAuthority, expiryDate;

    /** The fields from words, keyed by field name; missing keys stay null. */
    public IDCardResult(Properties words) {
        name = word(words, "name");
        gender = word(words, "gender");
        ethnic = word(words, "ethnic");
        idNumber = word(words, "idNumber");
        address = word(words, "address");
        issueAuthority = word(words, "issueAuthority");
        expiryDate = word(words, "expiryDate");
    }

    private static Word word(Properties words, String key) {
        String s = words.getProperty(key);
        return s == null ? null : new Word(s);
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
