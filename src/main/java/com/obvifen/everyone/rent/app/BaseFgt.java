package com.obvifen.everyone.rent.app;

import com.android.app.page.BaseFragment;

/**
 * Fragment基类
 */
public abstract class BaseFgt extends BaseFragment {
}
