/*
 * Runs an identity-card verification screen. It first obtains an OCR access token and then starts
 * the local quality-control model. The user photographs the card front and back through the SDK
 * camera activity, and each photo is sent for recognition. Both recognitions fill one shared
 * IdCardInfo and set a flag for their side. Once both flags are true, the fields and base64 images
 * go out through User.userFaceCert with this activity as listener, and onHttpSucceed finishes the
 * screen on success. A second path, started after runtime permissions are granted, scans with
 * XYOCRSDK and sends the same request.
 */
package com.obvifen.everyone.rent.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.io.IOUtils;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.view.ShapeButton;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.velletix.ocr.entity.IdCardInfo;
import com.velletix.ocr.own.XYOCRSDK;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Upload;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.utils.ImageLoader;

import java.io.File;
import java.util.Date;
import java.util.Random;

/**
 * 实名认证
 */
public class FaceAuthAty extends BaseAty
{
    // 身份证拍摄
    private static final int REQUEST_CODE_CAMERA = 102;

    public static final int SCAN_IDCARD_REQUEST = 1;

    public static final int SCAN_DRIVERCARD_REQUEST = 2;

    // 银行卡
    public static final int SCAN_BANKCARD_REQUEST = 3;

    // 车辆识别
    public static final int SCAN_CAR_REQUEST = 4;

    public static final int SCAN_IDCARD_REQUEST2 = 12;

    /**
     * Slot index for onImageSelectSucceed: it selects the entry in files, base64, tagViews and
     * imgViews. It is set to 0 before a front capture and 1 before a back capture, so it must stay
     * below 2 because files and base64 hold two entries.
     */
    private int position = 0;

    @ViewInject(R.id.tv_navigation) private TextView tv_navigation; // 导航
    @ViewInject(R.id.test_content) private TextView test_content;

    /**
     * The three view arrays share one order: front card, front head, back card, back head. Index 1
     * and index 3 show the captured front and back photos.
     */
    private ImageView[] closeViews;
    @ViewInject(R.id.iv_card_close) private ImageView iv_card_close;

    private ImageView[] imgViews;
    @ViewInject(R.id.iv_card) private ImageView iv_card;

    private ImageView[] tagViews;
    @ViewInject(R.id.iv_card_tag) private ImageView iv_card_tag;

    /**
     * Sized to two entries in onPrepare, one per card side.
     */
    private File[] files; // 用户选中的文件
    private String[] base64; // base64
    private String[] imgUrls;
    private Upload upload;
    private User user;

    private StringBuffer sb = new StringBuffer();

    /**
     * Shared by both recognition callbacks. The front result sets number, name, nation, gender,
     * address and front image. The back result sets back image, authority and valid date.
     */
    private IdCardInfo idCardInfo = new IdCardInfo(); // 用户信息

    // 调用sdk, 获取正反面信息
    private Boolean zFalg = false; // 正面信息是否获取成功
    /**
     * Both flags must be true before the certification request is sent. Neither is ever reset, so
     * each later successful recognition of either side sends the request again.
     */
    private Boolean fFalg = false; // 反面信息是否获取成功

    @ViewInject(R.id.iv_head) private ImageView iv_head;
    @ViewInject(R.id.iv_head_close) private ImageView iv_head_close;
    @ViewInject(R.id.iv_head_tag) private ImageView iv_head_tag;

    @ViewInject(R.id.iv_card2) private ImageView iv_card2;
    @ViewInject(R.id.iv_card_close2) private ImageView iv_card_close2;
    @ViewInject(R.id.iv_card_tag2) private ImageView iv_card_tag2;

    @ViewInject(R.id.iv_head2) private ImageView iv_head2;
    @ViewInject(R.id.iv_head_close2) private ImageView iv_head_close2;
    @ViewInject(R.id.iv_head_tag2) private ImageView iv_head_tag2;

    @ViewInject(R.id.btn_ok) private ShapeButton btn_ok; // 确定按钮

    // 当前拍摄图片的保存路径
    private String nowFilePath = "";

    /**
     * Builds the view arrays, hides all four close icons and the confirm button, and allocates the
     * two-slot buffers and API helpers. The confirm button becomes visible only when a
     * certification request is sent.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        tv_navigation.setText("身份识别");

        // Order matters: recIDCard and onImageSelectSucceed reach these views by index, not by
        // field.
        closeViews = new ImageView[]{iv_card_close,iv_head_close,iv_card_close2,iv_head_close2};
        imgViews = new ImageView[]{iv_card, iv_head, iv_card2, iv_head2};
        tagViews = new ImageView[]{iv_card_tag, iv_head_tag, iv_card_tag2, iv_head_tag2};

        closeViews[0].setVisibility(View.GONE);
        closeViews[1].setVisibility(View.GONE);
        closeViews[2].setVisibility(View.GONE);
        closeViews[3].setVisibility(View.GONE);
        files = new File[2];
        imgUrls = new String[2];
        base64 = new String[2];
        upload = new Upload();
        user = new User();

        btn_ok.setVisibility(View.GONE);
    }
    // 生命周期 创建之时
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Starts the asynchronous token request. Recognition and the camera's local model both
        // depend on it succeeding.
        super.onCreate(savedInstanceState);
        // 初始化本地质量控制模型,释放代码在onDestory中
        // 调用身份证扫描必须加上 intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true); 关闭自动初始化和释放本地模型
        initAccessTokenWithAkSk();
    }

    // 用明文ak，sk初始化
    private void initAccessTokenWithAkSk() {
        // The listener switches to the UI thread with runOnUiThread before showing a toast.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象

                String token = result.toString();
                // Chained here so the local model is initialized only after a token exists, since
                // initLicense reads the license from the same OCR instance.
                initLicense();
                Log.d("MainActivity", "onResult: " + token);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
                Log.e("MainActivity", "onError: " + ocrError.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       showToast("初始化认证失败!");
                    }
                });
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }
    // 初始化本地质量控制模型
    private void initLicense() {
        // Failure codes 10, 11 and 12 get fixed messages; any other code is shown as its number,
        // so code 13 displays "13".
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        // The switch assigns msg more than once, so a final copy is needed for the
                        // anonymous Runnable to capture it.
                        final String finalMsg = msg;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FaceAuthAty.this, "本地质量控制初始化错误，错误原因： " + finalMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }
    // 身份证正面拍摄及相关点击
    @OnClick({R.id.iv_card_close,R.id.rl_card ,R.id.fl_head, R.id.iv_back, R.id.iv_head_close, R.id.btn_ok})
    private void onClick(View v) {
        // Front-side clicks. fl_head opens the SDK camera for the card front, close icons hide
        // their views, and btn_ok and iv_back both finish after storing is_click_back.
        switch (v.getId()) {
            case R.id.rl_card:
                position = 0;

                break;
            case R.id.iv_card_close:
                iv_card.setVisibility(View.GONE);
                break;
            case R.id.fl_head:
                position = 0;
                Intent intent = new Intent(FaceAuthAty.this, CameraActivity.class);
                // Each call makes a new random file name, so the path is kept in nowFilePath;
                // onActivityResult has to read the exact file the camera wrote.
                File file = getSaveFile(getApplication());
                nowFilePath = file.getAbsolutePath();
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        file.getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
                intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_head_close:
                iv_head_tag.setVisibility(View.GONE);
                break;
            case R.id.btn_ok: // 确定按钮
                // Confirm stores false and back stores true, so whatever reads is_click_back can
                // tell how the screen was left.
                DataStorage.with(FaceAuthAty.this).put("is_click_back", false);
                finish();
                break;
            case R.id.iv_back:
                DataStorage.with(FaceAuthAty.this).put("is_click_back", true);
                finish();
                break;
        }
    }
    // 身份证反面拍摄及相关点击
    @OnClick({R.id.iv_card_close2,R.id.rl_card2 ,R.id.fl_head2, R.id.iv_head_close2})
    private void onClick2(View v) {
        switch (v.getId()) {
            case R.id.rl_card2:
                position = 0;

                break;
            case R.id.iv_card_close2:
                iv_card2.setVisibility(View.GONE);
                break;
            case R.id.fl_head2:
                // Back-side capture uses slot 1, so a later album pick fills the second entry of
                // files and base64.
                position = 1;
                Intent intent = new Intent(FaceAuthAty.this, CameraActivity.class);
                File file = getSaveFile(getApplication());
                nowFilePath = file.getAbsolutePath();
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        file.getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
     // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
                intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);

                break;
            case R.id.iv_head_close2:
                iv_head_tag2.setVisibility(View.GONE);
                break;
        }
    }
    // 从Activity返回 获取返回的信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful camera results are handled. The returned content type chooses the card
        // side, while the image path comes from nowFilePath, not from the result intent.
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                File file = getSaveFile(getApplicationContext());
                String filePath = file.getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, nowFilePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, nowFilePath);
                    }
                }
            }
        }
    }
    /**
     * 身份证识别
     */
    private void recIDCard(final String idCardSide, final String nowFilePath) {
        // Builds the recognition request from the saved photo, with direction detection on and
        // compression quality 40 on the 0-100 scale.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(nowFilePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(40);
        // Recognition runs asynchronously and reports to the listener below; a null result is
        // ignored without any message.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>()
        {
            @Override
            public void onResult(IDCardResult result)
            {
                if (result != null) {
                    // Every missing field becomes an empty string, so the string work below never
                    // meets null.
                    String name = result.getName() != null ? result.getName().toString() : "";
                    String ori_gender =  result.getGender() != null ? result.getGender().toString() : "";
                    String nation =  result.getEthnic() != null ? result.getEthnic().toString() : "";
                    String idnumber =  result.getIdNumber() != null ? result.getIdNumber().toString() : "";
                    String address =  result.getAddress() != null ? result.getAddress().toString() : "";
                    String authority =  result.getIssueAuthority() != null ? result.getIssueAuthority().toString() : "";
                    String valid =  result.getExpiryDate() != null ? result.getExpiryDate().toString() : "";
                    // The side string passed in decides which fields are kept and which flag is
                    // set.
                    if(idCardSide.equals("front")){
                        idCardInfo.setIdcard_number(idnumber);
                        idCardInfo.setIdcard_name(name);
                        idCardInfo.setIdcard_nation(nation);
                        // Exactly "男" maps to "1"; anything else, including an empty string, maps
                        // to "2".
                        idCardInfo.setIdcard_gender(ori_gender.toString().equals("男") ? "1" : "2");
                        idCardInfo.setIdcard_address(address);
                        Bitmap bitmap = BitmapFactory.decodeFile(nowFilePath);
                        idCardInfo.setIdcard_front_image(bitmap);
                        // The front photo is shown in imgViews[1] and the back photo in
                        // imgViews[3], the head image views of each side.
                        ImageLoader.show(nowFilePath, imgViews[1]);
                        zFalg = true;
                    }else if(idCardSide.equals("back")){
                        Bitmap bitmap = BitmapFactory.decodeFile(nowFilePath);
                        idCardInfo.setIdcard_back_image(bitmap);
                        idCardInfo.setIdcard_authority(authority);
                        StringBuffer stringBuffer=new StringBuffer(valid);
                        // Only an 8-character date is reformatted. For example, "20301231" becomes
                        // "2030-1231" after the first insert and "2030-12-31" after the second,
                        // which lands at index 7 because of the added hyphen. Any other length is
                        // kept as is.
                        if (valid.length() == 8) {
                            stringBuffer.insert(4,"-");
                            stringBuffer.insert(7,"-");
                        }
                        idCardInfo.setValid_date(stringBuffer.toString());
                        ImageLoader.show(nowFilePath, imgViews[3]);
                        fFalg = true;
                    }
                    // Sends the request only after both sides have been recognized in this
                    // activity's lifetime.
                    if(zFalg && fFalg){
                        getIntentOne();
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                // The toast tells the user to check the log, where the SDK message is written.
                Toast.makeText(FaceAuthAty.this, "识别出错,请查看log错误代码", Toast.LENGTH_SHORT).show();
                Log.d("MainActivity", "onError: " + error.getMessage());
            }
            // Shows the confirm button and a loading dialog, then posts the number, valid date,
            // both images as base64, and the text fields. The reply arrives in onHttpSucceed
            // because this activity is passed as listener.
            private void getIntentOne() {
                btn_ok.setVisibility(View.VISIBLE);
                showLoadingDialog(LoadingMode.DIALOG);
                user.userFaceCert(idCardInfo.getIdcard_number(),idCardInfo.getValid_date(), "2",
                        IOUtils.encodeBase64(idCardInfo.getIdcard_front_image(), true),
                        IOUtils.encodeBase64(idCardInfo.getIdcard_back_image(), true),
                        idCardInfo.getIdcard_authority(),
                        idCardInfo.getIdcard_name(),
                        idCardInfo.getIdcard_nation(),
                        idCardInfo.getIdcard_gender(),
                        idCardInfo.getIdcard_address(),
                        FaceAuthAty.this);
            }
        });
    }


    /**
     * 删除文件
     * @param fileName
     */
    @Override
    public boolean deleteFile(String fileName) {
        // Overrides Context.deleteFile so it takes a full path instead of a private file name. It
        // returns false when the path is missing or is not a regular file.
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
    /**
     * 获取保存图片的文件
     */
    public File getSaveFile(Context context)
    {
        // Four random letters allow 26^4 = 456,976 names in the cache directory; a repeated name
        // reuses the existing file.
        return new File(context.getCacheDir(), getSmallLetter(4) + ".jpg");
    }

    /**
     * 获取一个随机小写字母字符串
     */
    public static String getSmallLetter(int length) {
        // nextInt(26) yields 0 to 25, and adding 'a' maps that onto 'a' to 'z', so 2 gives 'c'. A
        // length of 0 returns "".
        StringBuffer sb = new StringBuffer();
        Random r = new Random();
        for (int i = 0; i < length; i++) {
            sb.append((char)(r.nextInt(26) + 'a'));
        }
        return sb.toString();
    }
    // 检查权限
    private void checkRunTimePermissions(int requestCode) {
        // Asks for storage and camera access; when granted, the base class reports it through
        // onRequestPermissionsSucceed.
        checkRunTimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);

    }

    // 权限申请成功后开始扫描身份证
    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);

        // Starts the second scanner, passing the current time in milliseconds as a string.
        XYOCRSDK.getInstance().startScan(this,String.valueOf(new Date().getTime()), new com.velletix.ocr.own.interf.OnResultListener()
        {
            @Override
            public void callBack(String code, String msg, IdCardInfo idCardInfo)
            {
                // A null IdCardInfo is ignored; otherwise code "00000" counts as success and any
                // other code shows msg.
                if (idCardInfo != null) {
                    // 这里利用 code 变量判断，返回是否成功
                    if (code.equals("00000")) {
                        btn_ok.setVisibility(View.VISIBLE);
                        showLoadingDialog(LoadingMode.DIALOG);
                        // The valid date keeps the part after the first hyphen, with dots turned
                        // into hyphens: "2020.01.01-2040.01.01" gives "2040-01-01". Gender uses
                        // the same "男" to "1" rule as the front recognition.
                        user.userFaceCert(idCardInfo.getIdcard_number(), idCardInfo.getValid_date().split("-")[1].replace(".","-"), "2",
                                IOUtils.encodeBase64(idCardInfo.getIdcard_front_image(), true),
                                IOUtils.encodeBase64(idCardInfo.getIdcard_back_image(), true),
                                idCardInfo.getIdcard_authority(),
                                idCardInfo.getIdcard_name(),
                                idCardInfo.getIdcard_nation(),
                                idCardInfo.getIdcard_gender().equals("男") ? "1" : "2",
                                idCardInfo.getIdcard_address(),
                                FaceAuthAty.this);
                    } else {
                        // 识别失败，提示用户
                        showToast(msg);
                    }
                }

            }
        });

    }
    // 从相册选择回来
    @Override
    public void onImageSelectSucceed(Uri uri) {
        // Stores the picked file and its base64 text in the current slot, then reveals and fills
        // that slot's tag and image views.
        super.onImageSelectSucceed(uri);
        File file = IOUtils.decodeUri(this, uri);
        files[position] = file;
        // 显示按钮
        tagViews[position].setVisibility(View.VISIBLE);
        imgViews[position].setVisibility(View.VISIBLE);
        // 赋值文件路径
        base64[position] = IOUtils.encodeBase64(file, true);
        // 显示图片
        ImageLoader.show(file.getAbsolutePath(), imgViews[position]);
    }
    // 网络请求成功的回调
    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        // The body's code field decides the outcome: "0" is success, and anything else shows the
        // server message.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // 判断是否认证成功
        if (body.getCode().equals("0")) { // 成功
            // Only a successful userFaceCert reply finishes the screen; other successful requests
            // are ignored here.
            if (response.url().contains("userFaceCert")) {
                showToast(body.getMsg());
                showToast("认证成功");
                // Stores false, the same value as the confirm button, through the application-wide
                // storage just before the activity finishes.
                DataStorage.with(RentApplication.app).put("is_click_back", false);
                finish();

            }
        } else { // 认证失败
            showToast(body.getMsg());
        }
    }

    // 释放ORC资源
    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        // 释放ocr资源
        OCR.getInstance(this).release();
        // Both releases run before super.onDestroy. KEY_NATIVE_MANUAL stops the camera activity
        // from releasing the local model, so this activity has to.
        super.onDestroy();
    }

    @Override
    protected int setContentLayoutById() {
        // Supplies the layout that the base class inflates; the injected views come from it.
        return R.layout.aty_face_auth;
    }
}
