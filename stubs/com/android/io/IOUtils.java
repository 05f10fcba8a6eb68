// Stand-in for the com.android I/O library: storage paths, picked-image files and Base64.
package com.android.io;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class IOUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** A readable file for uri: a file: uri's path, else the provider's DATA column, else a copy in the cache dir; null on failure. */
    public static File decodeUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
                return new File(c.getString(0));
            }
        } catch (RuntimeException ignored) {
            // providers without a DATA column: copy the stream below
        }
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's bytes in Base64 (no line breaks), URL-encoded when urlEncode; null if it cannot be read. */
    public static String encodeBase64(File file, boolean urlEncode) {
        try {
            return encode(Files.readAllBytes(file.toPath()), urlEncode);
        } catch (IOException e) {
            return null;
        }
    }

    /** The bitmap as JPEG in Base64, URL-encoded when urlEncode. */
    public static String encodeBase64(Bitmap bmp, boolean urlEncode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return encode(out.toByteArray(), urlEncode);
    }

    private static String encode(byte[] bytes, boolean urlEncode) {
        String s = Base64.encodeToString(bytes, Base64.NO_WRAP);
        try {
            return urlEncode ? URLEncoder.encode(s, "UTF-8") : s;
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
