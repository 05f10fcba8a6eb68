// Stand-in for Baidu's cloud OCR client: the cloud can't be reached here, so recognizeIDCard reads the card's words from a sidecar properties file next to the image (<image path>.txt, UTF-8, keys named like IDCardResult's fields) and answers an OCRError when there is none.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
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
        File words = new File(params.getImageFile().getPath() + ".txt");
        if (!words.isFile()) {
            listener.onError(new OCRError("no ID card found in " + params.getImageFile()));
            return;
        }
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(words), StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (IOException e) {
            listener.onError(new OCRError(e.toString()));
            return;
        }
        listener.onResult(new IDCardResult(p));
    }

    public void release() {
        token = null;
    }
}
