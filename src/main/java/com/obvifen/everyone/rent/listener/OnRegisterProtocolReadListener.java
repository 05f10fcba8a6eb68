/*
 * Callback interface whose single method receives a boolean read state.
 */
package com.obvifen.everyone.rent.listener;

public interface OnRegisterProtocolReadListener {
    // 服务协议读取地阅状态
    public void onRegisterProtocolRead(boolean isRead);

}
