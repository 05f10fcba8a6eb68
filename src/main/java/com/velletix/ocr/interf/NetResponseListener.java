/*
 * Callback interface that hands a single result string to its implementer.
 */
package com.velletix.ocr.interf;

/**
 * <p>Description:初始化接口结果接口</p>
 */
public interface NetResponseListener {

    void responseResult(String resultJson);
}
