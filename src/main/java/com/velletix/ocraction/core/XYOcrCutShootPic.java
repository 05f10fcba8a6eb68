package com.velletix.ocraction.core;

import android.content.Context;

import com.velletix.ocraction.util.AssetChecker;
import com.velletix.ocraction.util.AssetLoader;
import com.velletix.ocraction.util.ParamChecks;
import com.velletix.ocrcamera.view.utils.XYAWLogger;

public class XYOcrCutShootPic {
    public static byte[] getCutImage(byte[] images, int frameW, int[] _OUT_detectRet) {
        byte[] resultInfo = null;
        resultInfo = XYOcrActionEngine.detectFromJPG(images, images.length, frameW, _OUT_detectRet);
        return resultInfo;
    }

    // ocr初始化
    public static void initCutEnger(Context context, int ocr_type) {
        try {
            if (ParamChecks.isIdCardModelMissing(context) || ParamChecks.isBankCardModelMissing(context)) {
                return;
            }
            byte[] idCardModel = AssetLoader.readAsset(context, "velletix_model_idcard.bin");
            if (AssetChecker.isModelDataInvalid(idCardModel)) {
                return;
            }
            byte[] bankCardModel = AssetLoader.readAsset(context, "velletix_model_bankcard.bin");
            if (AssetChecker.isModelDataInvalid(bankCardModel)) {
                return;
            }
            byte[] bankCardParamModel = AssetLoader.readAsset(context, "velletix_model_param_bankcard.bin");
            if (AssetChecker.isModelDataInvalid(bankCardParamModel)) {
                return;
            }

            XYOcrActionEngine.initOcr(ocr_type, idCardModel, idCardModel.length, bankCardModel, bankCardModel.length, bankCardParamModel, bankCardParamModel.length);
        } catch (Exception e) {
            XYAWLogger.e("XYOcrCutShootPic Exception:" + e.getMessage());
        }
    }
}
