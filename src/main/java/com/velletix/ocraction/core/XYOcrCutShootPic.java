/*
 * Offers a standalone path to the native engine for cropping a card out of a JPEG, outside the
 * checker's capture session. Call initCutEnger first with a context: it loads the three model
 * assets and passes them to initOcr. getCutImage then forwards the JPEG bytes, their full length
 * and a frame width to detectFromJPG.
 */
package com.velletix.ocraction.core;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.utils.DataUtils;
import com.velletix.ocraction.util.AssetLoader;
import com.velletix.ocraction.util.ParamChecks;

public class XYOcrCutShootPic {
    public static byte[] getCutImage(byte[] images, int frameW, int[] _OUT_detectRet) {
        return XYOcrActionEngine.detectFromJPG(images, images.length, frameW, _OUT_detectRet);
    }

    // ocr初始化
    public static void initCutEnger(Context context, int ocr_type) {
        // Every failure, from a missing asset to a caught exception, ends the method silently, and
        // only the exception case is logged. Callers cannot tell whether initialization happened.
        try {
            if (ParamChecks.isIdCardModelMissing(context) || ParamChecks.isBankCardModelMissing(context)) {
                return;
            }
            byte[] idCardModel = AssetLoader.readAsset(context, "velletix_model_idcard.bin");
            if (DataUtils.isByteEmpty(idCardModel)) {
                return;
            }
            byte[] bankCardModel = AssetLoader.readAsset(context, "velletix_model_bankcard.bin");
            if (DataUtils.isByteEmpty(bankCardModel)) {
                return;
            }
            byte[] bankCardParamModel = AssetLoader.readAsset(context, "velletix_model_param_bankcard.bin");
            if (DataUtils.isByteEmpty(bankCardParamModel)) {
                return;
            }

            // Calls initOcr directly instead of going through initEngine, so the library-loaded
            // flag is not checked and no JSON status is produced.
            XYOcrActionEngine.initOcr(ocr_type, idCardModel, idCardModel.length, bankCardModel, bankCardModel.length, bankCardParamModel, bankCardParamModel.length);
        } catch (Exception e) {
            LogUtil.logError("XYOcrCutShootPic Exception:" + e.getMessage());
        }
    }
}
