// Stand-in for Baidu's cloud OCR client: the cloud can't be reached here, so recognizeIDCard answers the words the picture itself carries in its metadata: the JPEG comment (COM) segment, UTF-8 key=value lines keyed like IDCardResult's fields; a picture without one answers an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private AccessToken token;

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    /** Answers on the calling thread with a local token: there is no Baidu auth server to check the keys with. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        token = new AccessToken("local-" + ak);
        listener.onResult(token);
    }

    public String getLicense() {
        return token == null ? null : token.getAccessToken();
    }

    /** Answers on the calling thread. */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        try {
            String words = comment(Files.readAllBytes(params.getImageFile().toPath()));
            if (words == null) throw new IOException("no ID card found in " + params.getImageFile());
            Properties p = new Properties();
            p.load(new StringReader(words));
            listener.onResult(new IDCardResult(p));
        } catch (IOException e) {
            listener.onError(new OCRError(e.getMessage()));
        }
    }

    /** The text of the JPEG's COM segment, looked for among the headers before the image data (SOS); null if none. */
    private static String comment(byte[] jpeg) {
        for (int i = 2; i + 4 <= jpeg.length && (jpeg[i] & 0xff) == 0xff && (jpeg[i + 1] & 0xff) != 0xda; ) {
            int length = (jpeg[i + 2] & 0xff) << 8 | jpeg[i + 3] & 0xff;
            if ((jpeg[i + 1] & 0xff) == 0xfe) return new String(jpeg, i + 4, length - 2, StandardCharsets.UTF_8);
            i += 2 + length;
        }
        return null;
    }

    public void release() {
        token = null;
    }
}
