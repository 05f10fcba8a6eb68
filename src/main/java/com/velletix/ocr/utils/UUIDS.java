package com.velletix.ocr.utils;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.PrefsFacade;

import java.util.UUID;

/**
 * 设备标识：首次生成后保存，之后不变
 */
public class UUIDS {
    private static final String KEY = "VELLETIX_DEVICE_ID";
    private final Context context;

    public UUIDS(Context context) {
        this.context = context;
    }

    public String getUuid() {
        String uuid = PrefsFacade.getPreference(context, KEY);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsFacade.putPreference(context, KEY, uuid);
        }
        return uuid;
    }
}
