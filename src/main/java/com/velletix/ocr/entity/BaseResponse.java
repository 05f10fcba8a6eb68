/*
 * Base response bean: a success flag plus an error code and message. It is Serializable so
 * subclasses inherit that.
 */
package com.velletix.ocr.entity;

import java.io.Serializable;

/**
 * 基础类
 */
public class BaseResponse implements Serializable{

    /**
     * 成功标志
     */
    private boolean success;

    /**
     * 返回处理消息
     */
    private String errorMsg;
    /**
     * 返回代码
     */
    private String errorCode;


    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        // Null is stored as an empty string, so getErrorCode returns null only if this setter was
        // never called.
        this.errorCode = errorCode == null ? "" : errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        // Same null-to-empty rule as setErrorCode. The success flag has no such rule because a
        // boolean defaults to false.
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
