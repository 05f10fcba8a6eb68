/*
 * Gson-mapped reply of the agreement query, also the shape of the cached and built-in default
 * replies. The top-level success flag decides whether the manager reads data or the
 * errorCode/errorMsg pair. data carries the merchant's open status and the list of agreements that
 * the manager passes to the dialog.
 */
package com.velletix.ocr.agrement.agrementhttp.entity;

import java.io.Serializable;
import java.util.List;

public class AgrementEntity implements Serializable {

  /**
   * If the key is missing from the JSON this stays false, which the manager treats as a failed
   * query.
   */
  private boolean success;
  /**
   * Declared as Object so either a JSON string or a number fits; Gson reads numbers here as
   * Double.
   */
  private Object errorCode;
  private Object errorMsg;
  /**
   * Null data on a successful reply makes the manager throw and fall back to the cache or default.
   */
  private DataBean data;

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public Object getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(Object errorCode) {
    this.errorCode = errorCode;
  }

  public Object getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(Object errorMsg) {
    this.errorMsg = errorMsg;
  }

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean implements Serializable {
    /**
     * A status other than "OPEN" tells the manager that no signature is needed.
     */
    private MerchantAgreement merchantAgreement;
    /**
     * Must be non-empty for the dialog to be shown; otherwise the manager throws and falls back.
     */
    private List<BaseAgreementsBean> baseAgreements;

    public MerchantAgreement getMerchantAgreement() {
      return merchantAgreement;
    }

    public void setMerchantAgreement(MerchantAgreement merchantAgreement) {
      this.merchantAgreement = merchantAgreement;
    }

    public List<BaseAgreementsBean> getBaseAgreements() {
      return baseAgreements;
    }

    public void setBaseAgreements(List<BaseAgreementsBean> baseAgreements) {
      this.baseAgreements = baseAgreements;
    }

    public static class MerchantAgreement implements Serializable {
      /**
       * Compared with "OPEN" case-sensitively; null also differs from "OPEN" and so counts as not
       * needed.
       */
      private String openStatus;

      public String getOpenStatus() {
        return openStatus;
      }

      public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
      }

      @Override
      public String toString() {
        return "MerchantAgreement{" +
            "openStatus='" + openStatus + '\'' +
            '}';
      }
    }

    public static class BaseAgreementsBean implements Serializable {
      /**
       * Numeric fields missing from the JSON stay 0 after parsing, as in the built-in default,
       * which sets only agreementName and htmlAddress.
       */
      private int id;
      private String agreementNo;
      private String agreementName;
      private String version;
      private String htmlAddress;
      private String content;
      private long createdAt;
      private String createdBy;
      private long updatedAt;
      private String updatedBy;

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public String getAgreementNo() {
        return agreementNo;
      }

      public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
      }

      public String getAgreementName() {
        return agreementName;
      }

      public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
      }

      public String getVersion() {
        return version;
      }

      public void setVersion(String version) {
        this.version = version;
      }

      public String getHtmlAddress() {
        return htmlAddress;
      }

      public void setHtmlAddress(String htmlAddress) {
        this.htmlAddress = htmlAddress;
      }

      public String getContent() {
        return content;
      }

      public void setContent(String content) {
        this.content = content;
      }

      public long getCreatedAt() {
        return createdAt;
      }

      public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
      }

      public String getCreatedBy() {
        return createdBy;
      }

      public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
      }

      public long getUpdatedAt() {
        return updatedAt;
      }

      public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
      }

      public String getUpdatedBy() {
        return updatedBy;
      }

      public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
      }
    }
  }
}
