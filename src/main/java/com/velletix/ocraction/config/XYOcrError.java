/*
 * Pairs an integer result code with a Chinese description chosen from that code, so callers can
 * branch on getErrorCode() and also show or log the text. XYOcrChecker returns these objects from
 * prepare() and places them in result maps under the error key.
 */
package com.velletix.ocraction.config;

import java.util.Locale;

public class XYOcrError {
    public static final int OCR_SUCCESS = 0; // 检测成功
    public static final int BUSY = 1001; // 引擎忙
    public static final int CANCELED = 1002; // 取消检测
    public static final int WRONG_ARGS = 1003; // 传入params不合法
    public static final int FAILED_NO_DATA = 1004; // 未采集到任何数据
    public static final int NOT_PREPARED = 1005; // 未执行prepare()这个方法
    public static final int FAILED_ERROR_MODELFILE_EMPTY = 1007; // Assets asset文件不存在
    public static final int FAILED_ERROR_MODELFILE_DATA_ERROR = 1008; // asset文件有问题，数据不合法
    public static final int FAILED_ERROR_SET_FRAME = 1009; // 识别区域超出范围
    public static final int FAILED_ERROR_NULL = 1010; // 检测出现异常
    public static final int FAILED_ERROR_FRONT = 1011;
    public static final int FAILED_ERROR_BACK = 1012;
    public static final int SDK_CHECK_FAIL = 1013; // SDK初始化失败
    public static final int UNKNOWN = 1014; // 未知错误

    private int errorCode;
    private String errorDescription;

    /**
     * The one-argument form passes an empty desc, so a WRONG_ARGS error built this way reads just
     * 参数缺失.
     */
    public XYOcrError(int errorCode) {
        this.errorCode = errorCode;
        errorDescription = buildDescription(errorCode, "");
    }

    public XYOcrError(int errorCode, String desc) {
        this.errorCode = errorCode;
        errorDescription = buildDescription(errorCode, desc);
    }

    /**
     * Maps the code to a fixed message. The desc argument is used only for WRONG_ARGS, where it is
     * put in front of the text: desc "context" gives "context参数缺失". Every other code ignores desc.
     */
    private String buildDescription(int errorCode, String desc) {
        String errorDescription;
        switch (errorCode) {
            case OCR_SUCCESS:
                errorDescription = "检测成功";
                break;
            case BUSY:
                errorDescription = "引擎忙";
                break;
            case WRONG_ARGS:
                errorDescription = desc + "参数缺失";
                break;
            case FAILED_NO_DATA:
                errorDescription = "未采集到数据";
                break;
            case FAILED_ERROR_MODELFILE_EMPTY:
                errorDescription = "模型文件不存在";
                break;
            case FAILED_ERROR_MODELFILE_DATA_ERROR:
                errorDescription = "模型数据不合法";
                break;
            case FAILED_ERROR_SET_FRAME:
                errorDescription = "扫描区域超出范围";
                break;
            case FAILED_ERROR_NULL:
                errorDescription = "检测出现异常";
                break;
            case FAILED_ERROR_FRONT:
                errorDescription = "身份证正面检测成功";
                break;
            case FAILED_ERROR_BACK:
                errorDescription = "身份证反面检测成功";
                break;
            case SDK_CHECK_FAIL:
                errorDescription = "SDK初始化失败";
                break;
            // Codes with no case here get this generic text. That includes CANCELED (1002),
            // NOT_PREPARED (1005) and UNKNOWN (1014), and any value that is not one of the
            // constants.
            default:
                errorDescription = "未知错误.";
                break;
        }
        return errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        // Prints the description followed by the code in parentheses, so a BUSY error prints as
        // 引擎忙(1001). The default locale only affects how the number is rendered.
        return String.format(Locale.getDefault(), "%s(%d)", errorDescription, errorCode);
    }
}
