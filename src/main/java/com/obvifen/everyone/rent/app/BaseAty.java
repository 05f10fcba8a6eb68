package com.obvifen.everyone.rent.app;

import com.android.app.page.BaseActivity;

/**
 * 页面基类
 */
public abstract class BaseAty extends BaseActivity {
}
