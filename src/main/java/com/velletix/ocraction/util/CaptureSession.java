package com.velletix.ocraction.util;

import android.content.Context;

/**
 * 扫描会话：引擎在Java侧无需记录，构造即可
 */
public class CaptureSession {
    public CaptureSession(Context context) {
    }
}
