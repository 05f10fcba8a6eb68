/*
 * Reads a whole file from the app's assets into a byte array. It returns null instead of throwing
 * when the file cannot be opened or read.
 */
package com.velletix.ocraction.util;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.utils.FileUtils;

import java.io.InputStream;

public final class AssetLoader {
    private static int bufferSize = 8192;

    /**
     * 读取assets下的文件数据
     *
     * @param context 上下文
     * @param asset   assets下的文件名
     * @return 文件数据数组byte[] buffers，读取失败时为null
     */
    public static byte[] readAsset(Context context, String asset) {
        byte[] buffers = null;
        // try-with-resources closes the stream on both paths. Any exception, such as a missing
        // asset, leaves buffers null, and callers check for that with isByteEmpty.
        try (InputStream inputStream = context.getAssets().open(asset)) {
            buffers = FileUtils.InputStreamTOByte(inputStream);
        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
        return buffers;
    }
}
