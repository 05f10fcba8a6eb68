package com.obvifen.everyone.rent.app;

import com.android.app.BaseApplication;

import cn.jpush.android.api.JPushInterface;

public class RentApplication extends BaseApplication {

    /**
     * 权限通过后初始化推送
     */
    public void init() {
        JPushInterface.init(this);
    }
}
