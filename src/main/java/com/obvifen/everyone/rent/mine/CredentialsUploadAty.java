/*
 * Runs a screen where the user fills twelve document photo slots, uploads each picked image, and
 * submits the stored image names in one request. Every per-slot array (imageViews,
 * closeImageViews, imageHintResIds, files, imgUrls, checkHint, lookImageViews) uses the same index
 * order, 0 to 11, and the index is the only link between them. A single tap on a slot goes through
 * doImageSelect, which records the slot in position and asks for permissions. The grant opens the
 * image selector, and onImageSelectSucceed shows and uploads the file. All server replies arrive
 * in onHttpSucceed, which tells them apart by URL substring: an upload fills imgUrls, a document
 * query pre-fills the slots, a contact count is stored, and a successful submit closes the screen.
 */
package com.obvifen.everyone.rent.mine;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.image.ImageSelector;
import com.android.io.IOUtils;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.view.MeasureGridView;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.OtherImageAdapter;
import com.obvifen.everyone.rent.api.Certificate;
import com.obvifen.everyone.rent.api.Upload;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.CredentialsEntity;
import com.obvifen.everyone.rent.entity.OtherImageEntity;
import com.obvifen.everyone.rent.utils.DoubleClickHelper;
import com.obvifen.everyone.rent.utils.FileBaseUrl;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.Null;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CredentialsUploadAty extends BaseAty {

    @ViewInject(R.id.iv_id_front)
    private ImageView iv_id_front;//身份证正面
    @ViewInject(R.id.iv_id_back)
    private ImageView iv_id_back;//身份证反面
    @ViewInject(R.id.iv_hand_front)
    private ImageView iv_hand_front;//手持身份证正面照
    @ViewInject(R.id.iv_hand_back)
    private ImageView iv_hand_back;//手持身份证背面照

    @ViewInject(R.id.iv_work)
    private ImageView iv_work;//工作证
    @ViewInject(R.id.iv_student)
    private ImageView iv_student;//学生证
    @ViewInject(R.id.iv_group_photo)
    private ImageView iv_group_photo;//手持工作证照片，或房产证
    @ViewInject(R.id.iv_bank_front)
    private ImageView iv_bank_front;
    @ViewInject(R.id.iv_bank_back)
    private ImageView iv_bank_back;
    @ViewInject(R.id.iv_income)
    private ImageView iv_income;//风控推荐资料(收入证明)
    @ViewInject(R.id.iv_other)
    private ImageView iv_other;//风控推荐资料(其他)
    @ViewInject(R.id.iv_other_second)
    private ImageView iv_other_second;//风控推荐资料(其他,第二张)
    /**
     * Slot views in index order; the index of a view here is the index used in every other
     * per-slot array.
     */
    private ImageView[] imageViews;
    private ImageView[] closeImageViews;
    /**
     * Placeholder image for each slot, restored by clickClose. Its length of twelve also sizes
     * files and imgUrls.
     */
    private int[] imageHintResIds = new int[]{ R.mipmap.ic_idcardfront, R.mipmap.ic_idcardback,
            R.mipmap.ic_handidcard_front, R.mipmap.ic_handidcard_back, R.mipmap.ic_credentials, R.mipmap.ic_credentials,
    R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials};
    /**
     * Slot currently being picked. doImageSelect sets it before the permission request and
     * onImageSelectSucceed reads it after the picker returns, so it must not change in between.
     */
    private int position = 0;
    private User user;
    private Upload upload;
    private Certificate certificate;
    /**
     * Local file last picked for each slot. Upload replies are matched back to a slot by comparing
     * object identity against these entries.
     */
    private File[] files = new File[imageHintResIds.length];
    /**
     * Server image name per slot, with "" meaning empty. These are the values sent on submit and
     * shown on double-click.
     */
    private String[] imgUrls = new String[imageHintResIds.length];

    @ViewInject(R.id.iv_id_front_close)
    private ImageView iv_id_front_close;//身份证正面关闭
    @ViewInject(R.id.iv_id_back_close)
    private ImageView iv_id_back_close;//身份证反面关闭
    @ViewInject(R.id.iv_hand_front_close)
    private ImageView iv_hand_front_close;//手持身份证正面照关闭
    @ViewInject(R.id.iv_hand_back_close)
    private ImageView iv_hand_back_close;//手持身份证背面照关闭
    @ViewInject(R.id.iv_work_close)
    private ImageView iv_work_close;//工作证关闭
    @ViewInject(R.id.iv_student_close)
    private ImageView iv_student_close;//学生证关闭

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;

    @ViewInject(R.id.iv_group_photo_close)
    private ImageView iv_group_photo_close;//手持工作证照片，或房产证
    @ViewInject(R.id.iv_bank_front_close)
    private ImageView iv_bank_front_close;
    @ViewInject(R.id.iv_bank_back_close)
    private ImageView iv_bank_back_close;
    @ViewInject(R.id.iv_income_close)
    private ImageView iv_income_close;//风控推荐资料(收入证明)
    @ViewInject(R.id.iv_other_close)
    private ImageView iv_other_close;//风控推荐资料(其他)
    @ViewInject(R.id.iv_other_second_close)
    private ImageView iv_other_second_close;//风控推荐资料(其他)
    private boolean isCertification;//是否已认证过

    @Override
    protected void onPrepare() {
        super.onPrepare();

        setStatusBarColor(R.color.color_white);

        tv_navigation.setText("证件上传");

        // Defaults to false when the intent carries no such extra.
        isCertification = getIntent().getBooleanExtra("isCertification",false);

        user = new User();
        // This order must match closeImageViews, imageHintResIds and checkHint; slot i of each
        // refers to the same document.
        imageViews = new ImageView[]{iv_id_front, iv_id_back, iv_hand_front, iv_hand_back, iv_work,
                iv_student, iv_group_photo, iv_bank_front, iv_bank_back, iv_income, iv_other, iv_other_second};

        closeImageViews = new ImageView[]{iv_id_front_close, iv_id_back_close, iv_hand_front_close, iv_hand_back_close,
                iv_work_close, iv_student_close,iv_group_photo_close,iv_bank_front_close,iv_bank_back_close,
                iv_income_close,iv_other_close,iv_other_second_close};

        // Same order as imageViews, because the double-click handler uses the loop index to pick
        // imgUrls[i].
        lookImageViews = new View[]{iv_id_front, iv_id_back, iv_hand_front, iv_hand_back, iv_work,
                iv_student, iv_group_photo, iv_bank_front, iv_bank_back, iv_income, iv_other, iv_other_second};
        // Must run after lookImageViews is assigned, since it loops over that array.
        setOnImageClickLookListener();
        // Replaces the default nulls with "", so the submit checks and the comma joins never see
        // null.
        for (int i = 0; i < imgUrls.length; i++) {
            imgUrls[i] = "";
        }
        upload = new Upload();
        certificate = new Certificate();
        // -1 hides every close button; a slot's close button appears only once it holds an
        // uploaded or pre-filled image.
        setCloseVisibility(View.GONE,-1);

        otherImageEntityList = new ArrayList<>();
        OtherImageEntity otherImageEntity0 = new OtherImageEntity();
        otherImageEntity0.setUrl("add");
        otherImageEntityList.add(otherImageEntity0);
        otherImageAdapter = new OtherImageAdapter(this);
        gv_other.setAdapter(otherImageAdapter);
    }

    private OtherImageAdapter otherImageAdapter;
    private List<OtherImageEntity> otherImageEntityList;
    @ViewInject(R.id.gv_other)
    private MeasureGridView gv_other;

    /**
     * Image slot ids listed here have no case in the switch. Picking a slot goes through the
     * DoubleClickHelper's single-click callback instead.
     */
    @OnClick({R.id.iv_id_front, R.id.iv_id_back, R.id.iv_hand_front, R.id.iv_hand_back,R.id.iv_work,
    R.id.iv_student,R.id.iv_group_photo,R.id.iv_bank_front,R.id.iv_bank_back,R.id.iv_back,R.id.iv_other,R.id.iv_other_second,
    R.id.iv_id_front_close, R.id.iv_id_back_close, R.id.iv_hand_front_close, R.id.iv_hand_back_close, R.id.iv_work_close,
    R.id.iv_student_close,R.id.iv_group_photo_close,R.id.iv_bank_front_close,R.id.iv_bank_back_close
    ,R.id.iv_income_close,R.id.iv_other_close,R.id.iv_other_second_close,R.id.btn_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Required slots are 0, 1, 2, 4 and 6, checked in that order; the first empty one
                // is named in the toast from checkHint at the same index. Example: slots 0 and 1
                // filled but slot 2 empty gives a toast naming checkHint[2].
                if (TextUtils.isEmpty(imgUrls[0])) {
                    showToast("请上传" + checkHint[0]);
                } else if (TextUtils.isEmpty(imgUrls[1])) {
                    showToast("请上传" + checkHint[1]);
                } else if (TextUtils.isEmpty(imgUrls[2])) {
                    showToast("请上传" + checkHint[2]);
                } else if (TextUtils.isEmpty(imgUrls[4])) {
                    showToast("请上传" + checkHint[4]);
                } else if (TextUtils.isEmpty(imgUrls[6])) {
                    showToast("请上传" + checkHint[6]);
                }
                else {
                    // Bank card names from slots 7 and 8 are joined with a comma only when both
                    // are present. Example: both set gives "a,b"; only slot 8 set gives "b".
                    StringBuffer bankStr = new StringBuffer("");
                    if (!TextUtils.isEmpty(imgUrls[7])){
                        bankStr.append(imgUrls[7]);
                    }
                    if (!TextUtils.isEmpty(imgUrls[8])){
                        if (bankStr.toString().length()>0){
                            bankStr.append(",");
                        }
                        bankStr.append(imgUrls[8]);
                    }
                    // Submission is blocked when fewer than 20 contacts were counted and neither
                    // "other" slot (10 or 11) holds an image.
                    if (countAddress<20&&TextUtils.isEmpty(imgUrls[10])&&TextUtils.isEmpty(imgUrls[11])){
                        showToast("请补充10个紧急联系人并备注关系和姓名拍照上传到其他");
                        return;
                    }
                    // Joins slots 10 and 11 the same way as the bank card string.
                    StringBuffer otherStr = new StringBuffer("");
                    if (!TextUtils.isEmpty(imgUrls[10])){
                        otherStr.append(imgUrls[10]);
                    }
                    if (!TextUtils.isEmpty(imgUrls[11])){
                        if (otherStr.toString().length()>0){
                            otherStr.append(",");
                        }
                        otherStr.append(imgUrls[11]);
                    }
                    showLoadingDialog(LoadingMode.DIALOG);
                    // Sends slots 0 to 6 individually, then the joined bank string, slot 9, the
                    // joined other string and an empty final argument. The reply is handled in the
                    // userDocumentAdd branch of onHttpSucceed.
                    certificate.userDocumentAdd(imgUrls[0], imgUrls[1], imgUrls[2], imgUrls[3], imgUrls[4], imgUrls[5],
                            imgUrls[6],bankStr.toString(),imgUrls[9],otherStr.toString(),"", this);
                }
                break;
            // Each close case also stores the slot in position, so position reflects whichever
            // slot was last picked or cleared.
            case R.id.iv_id_front_close:
                position = 0;
                clickClose(position);
                break;
            case R.id.iv_id_back_close:
                position = 1;
                clickClose(position);
                break;
            case R.id.iv_hand_front_close:
                position = 2;
                clickClose(position);
                break;
            case R.id.iv_hand_back_close:
                position = 3;
                clickClose(position);
                break;
            case R.id.iv_work_close:
                position = 4;
                clickClose(position);
                break;
            case R.id.iv_student_close:
                position = 5;
                clickClose(position);
                break;
            case R.id.iv_group_photo_close:
                position = 6;
                clickClose(position);
                break;
            case R.id.iv_bank_front_close:
                position = 7;
                clickClose(position);
                break;
            case R.id.iv_bank_back_close:
                position = 8;
                clickClose(position);
                break;
            case R.id.iv_income_close:
                position = 9;
                clickClose(position);
                break;
            case R.id.iv_other_close:
                position = 10;
                clickClose(position);
                break;
            case R.id.iv_other_second_close:
                position = 11;
                clickClose(position);
                break;
            case R.id.iv_back:
                // Going back stores is_click_back as true; a successful submit stores it as false
                // before finishing.
                DataStorage.with(this).put("is_click_back",true);
                finish();
                break;
        }
    }

    /**
     * Storage and camera are requested together; a grant reaches onRequestPermissionsSucceed,
     * which opens the picker.
     */
    private void checkRunTimePermissions() {
        checkRunTimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA});
    }

    /**
     * @summary 运行时权限请求回调成功
     */
    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        // A grant for the contacts request, made in the countAddress branch, must not open the
        // image picker, so it returns here.
        if (requestCode == REQUEST_CONTACTS) return;
        ImageSelector.Builder builder = new ImageSelector.Builder(this);
        builder.photoVisibility(View.GONE);
        builder.crop(false);
        showImageSelector(builder);
    }

    /**
     * @summary 选择图片成功
     */
    @Override
    public void onImageSelectSucceed(Uri uri) {
        super.onImageSelectSucceed(uri);
        // The picked file is stored and shown at the slot saved in position when the slot was
        // tapped.
        File file = IOUtils.decodeUri(this, uri);
        files[position] = file;
        ImageLoader.show(file.getAbsolutePath(), imageViews[position]);
        // The close button stays hidden while the upload runs; the upload branch of onHttpSucceed
        // shows it on success.
        setCloseVisibility(View.GONE,position);
        // The upload is asynchronous, so its reply is matched through files rather than position,
        // which the user may change before the reply arrives.
        upload.uploadImage(file, this);
    }

    /**
     * @summary Http请求开始前
     */

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        // Both queries go out together, and their replies come back through onHttpSucceed,
        // separated there by URL.
        user.queryUserDocument(this);
        user.countAddress(CredentialsUploadAty.this);
    }

    /**
     * @summary Http请求成功
     */

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        // A code of "0" means success; any other code only toasts the server message.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            // Each branch is a separate if on a URL substring, so exactly the matching handler
            // runs for each reply.
            if (response.url().contains("uploadImage")) {
                String imgName = body.getItemsMap().get("imgName");
                Log.i("RRL", getClass().getSimpleName() + "---[onHttpSucceed]--->uploadImage---->imgName:" + imgName
                        + ",position:" + position);
                // The uploaded File is compared by ==, not by path. If the user re-picked a slot
                // before this reply arrived, files[i] already holds the newer object, so the older
                // reply matches no slot and is ignored.
                File uploaded = response.requestParams().getFileParams().get("file");
                for (int i = 0; i < files.length; i++) {
                    if (files[i] == uploaded) {
                        imgUrls[i] = imgName;
                        setCloseVisibility(View.VISIBLE,i);
                    }
                }
            }
            if (response.url().contains("userDocumentAdd")) {
                DataStorage.with(this).put("is_click_back",false);
                finish();
            }
            if (response.url().contains("queryUserDocument")) {
                // Pre-fills slots from documents already saved on the server. Names are kept
                // relative in imgUrls and prefixed with FileBaseUrl.value() only for display.
                if (body.getItems() != null) {
                    CredentialsEntity credentialsEntity = JsonParser.parseJSONObject(CredentialsEntity.class, body.getItems());
                    String value = FileBaseUrl.value();
                    // Resets these close buttons first, so they become visible only if the
                    // matching field below holds a value.
                    iv_student_close.setVisibility(View.GONE);
                    iv_group_photo.setVisibility(View.VISIBLE);
                    iv_group_photo_close.setVisibility(View.GONE);

                    // Missing fields arrive as the literal string "null", so each field is
                    // compared with "null" rather than tested for emptiness.
                    if (!credentialsEntity.getIdCard().getIdCardFrontUri().equals("null")){
                        imgUrls[0] = credentialsEntity.getIdCard().getIdCardFrontUri();
                        iv_id_front_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getIdCard().getIdCardFrontUri(), iv_id_front);
                    }
                    if (!credentialsEntity.getIdCard().getIdCardReverseUri().equals("null")){
                        imgUrls[1] = credentialsEntity.getIdCard().getIdCardReverseUri();
                        iv_id_back_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getIdCard().getIdCardReverseUri(), iv_id_back);
                    }
                    if (!credentialsEntity.getHoldIdCardImg().getHoldIdCardFrontImgUri().equals("null")){
                        imgUrls[2] = credentialsEntity.getHoldIdCardImg().getHoldIdCardFrontImgUri();
                        iv_hand_front_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getHoldIdCardImg().getHoldIdCardFrontImgUri(), iv_hand_front);
                    }
                    if (!credentialsEntity.getWorkPermitUri().equals("null")){
                        imgUrls[4] = credentialsEntity.getWorkPermitUri();
                        iv_work_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getWorkPermitUri(), iv_work);
                    }
                    if (!credentialsEntity.getStudentCardUri().equals("null")){
                        imgUrls[5] = credentialsEntity.getStudentCardUri();
                        iv_student_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getStudentCardUri(), iv_student);
                    }
                    // The house certificate field fills slot 6, the slot shown in iv_group_photo.
                    if (!credentialsEntity.getHouseProprietaryCertificateUri().equals("null")){
                        imgUrls[6] = credentialsEntity.getHouseProprietaryCertificateUri();
                        iv_group_photo_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getHouseProprietaryCertificateUri(), iv_group_photo);
                    }
                    // The stored bank string is split back into slots. Example: "a,b" puts a in
                    // slot 7 and b in slot 8; a value with no comma goes entirely into slot 7.
                    String bankCard = credentialsEntity.getBankCardUri();
                    if (!bankCard.equals("null")){
                        if (bankCard.contains(",")){
                            String[] temp = bankCard.split(",");
                            if (!TextUtils.isEmpty(Null.value(temp[0]))){
                                imgUrls[7] = temp[0];
                                iv_bank_front_close.setVisibility(View.VISIBLE);
                                ImageLoader.show(value + temp[0], iv_bank_front);
                            }
                            if (!TextUtils.isEmpty(Null.value(temp[1]))){
                                imgUrls[8] = temp[1];
                                iv_bank_back_close.setVisibility(View.VISIBLE);
                                ImageLoader.show(value + temp[1], iv_bank_back);
                            }
                        }else{
                            iv_bank_front_close.setVisibility(View.VISIBLE);
                            ImageLoader.show(value + bankCard, iv_bank_front);
                            imgUrls[7] = bankCard;
                        }
                    }
                    // Income and other fields are tested through Null.value and isEmpty, not by
                    // comparison with "null".
                    if (!TextUtils.isEmpty(Null.value(credentialsEntity.getIncomeUri()))){
                        imgUrls[9] = credentialsEntity.getIncomeUri();
                        iv_income_close.setVisibility(View.VISIBLE);
                        ImageLoader.show(value + credentialsEntity.getIncomeUri(), iv_income);
                    }
                    // Splits the other string into slots 10 and 11 the same way as the bank
                    // string.
                    String other = credentialsEntity.getOtherUri();
                    if (!TextUtils.isEmpty(Null.value(other))){
                        if (other.contains(",")){
                            String[] temp = other.split(",");
                            if (!TextUtils.isEmpty(Null.value(temp[0]))){
                                imgUrls[10] = temp[0];
                                iv_other_close.setVisibility(View.VISIBLE);
                                ImageLoader.show(value + temp[0], iv_other);
                            }
                            if (!TextUtils.isEmpty(Null.value(temp[1]))){
                                imgUrls[11] =temp[1];
                                iv_other_second_close.setVisibility(View.VISIBLE);
                                ImageLoader.show(value + temp[1], iv_other_second);
                            }
                        }else{
                            ImageLoader.show(value + other, iv_other);
                            imgUrls[10] =other;
                            iv_other_close.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
            // An item of "0" triggers the contacts permission request under REQUEST_CONTACTS; any
            // other value is parsed and becomes the count that the submit check compares with 20.
            if (response.url().contains("countAddress")){
                if (body.getItems().equals("0")){
                    checkRunTimePermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
                }else{
                    countAddress = Integer.valueOf(body.getItems());
                }
            }
        } else {
            showToast(body.getMsg());
        }
    }

    /**
     * Request code that onRequestPermissionsSucceed uses to tell the contacts grant apart from the
     * image permission grant.
     */
    private static final int REQUEST_CONTACTS = 1;
    /**
     * Slot labels used in the missing-document toast, indexed like imgUrls.
     */
    private String[] checkHint = new String[]{"身份证正面","身份证背面","客户手持身份证现场照","手持身份证背面照",
        "工作证","手持工作证照","客户与商户合照","银行卡正面","银行卡背面","收入证明","其他","其他2"};
    /**
     * Starts at 0, so until a count reply arrives, submitting needs at least one "other" photo.
     */
    private Integer countAddress = 0;

    /**
     * Hides the close button, restores the slot's placeholder and clears its name, so submit and
     * double-click treat the slot as empty.
     */
    private void clickClose(int position) {
        setCloseVisibility(View.GONE,position);
        imageViews[position].setImageResource(imageHintResIds[position]);
        imgUrls[position] = "";
    }

    /**
     * A position of -1 applies the visibility to every close button; any other value touches only
     * the button at that index.
     */
    private void setCloseVisibility(int visibility,int position) {
        if (position == -1) {
            for (int i = 0; i < closeImageViews.length; i++) {
                closeImageViews[i].setVisibility(visibility);
            }
        } else {
            for (int i = 0; i < closeImageViews.length; i++) {
                if (i == position) {
                    closeImageViews[i].setVisibility(visibility);
                }
            }
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_credentials_upload;
    }

    /*
 *  ========================== 图片双击检查大图 ==========================
 */

    private View[] lookImageViews;//已上传图片的imageView

    /**
     * DoubleClickHelper splits taps on each slot: a double tap opens ImageAty for that slot's
     * stored name, and a single tap starts picking through doImageSelect.
     */
    private void setOnImageClickLookListener() {
        for (int i = 0; i < lookImageViews.length; i++) {
            // Copies the loop index into a local that the anonymous listener can capture.
            int finalI = i;
            new DoubleClickHelper(lookImageViews[i]).setOnDoubleClickListener(new DoubleClickHelper.OnDoubleClickListener() {
                @Override
                public void onDoubleClick(View v) {
                    Log.i("RRL", "------>onDoubleClick");
                    //查看大图
                    String[] imgUrls = new String[]{CredentialsUploadAty.this.imgUrls[0], CredentialsUploadAty.this.imgUrls[1],
                            CredentialsUploadAty.this.imgUrls[2], CredentialsUploadAty.this.imgUrls[3],
                            CredentialsUploadAty.this.imgUrls[4], CredentialsUploadAty.this.imgUrls[5],
                            CredentialsUploadAty.this.imgUrls[6],CredentialsUploadAty.this.imgUrls[7],
                            CredentialsUploadAty.this.imgUrls[8],CredentialsUploadAty.this.imgUrls[9],
                            CredentialsUploadAty.this.imgUrls[10],CredentialsUploadAty.this.imgUrls[11]};
                    Bundle bundle = new Bundle();
                    // The value passed is the relative name stored for the slot, or "" when the
                    // slot is empty.
                    bundle.putString("url", imgUrls[finalI]);
                    startActivity(ImageAty.class, bundle);
                }

                @Override
                public void onClick(View v) {
                    Log.i("RRL", "------>onClick");
                    //选择图片
                    doImageSelect(v);
                }
            });
        }
    }

    /**
     * Maps the tapped view to its slot index. position is set before the permission request
     * because the picker callback reads it later.
     */
    private void doImageSelect(View view) {
        switch (view.getId()) {
            case R.id.iv_id_front:
                position = 0;
                checkRunTimePermissions();
                break;
            case R.id.iv_id_back:
                position = 1;
                checkRunTimePermissions();
                break;
            case R.id.iv_hand_front:
                position = 2;
                checkRunTimePermissions();
                break;
            case R.id.iv_hand_back:
                position = 3;
                checkRunTimePermissions();
                break;
            case R.id.iv_work:
                position = 4;
                checkRunTimePermissions();
                break;
            case R.id.iv_student:
                position = 5;
                checkRunTimePermissions();
                break;
            case R.id.iv_group_photo:
                position = 6;
                checkRunTimePermissions();
                break;
            case R.id.iv_bank_front:
                position = 7;
                checkRunTimePermissions();
                break;
            case R.id.iv_bank_back:
                position = 8;
                checkRunTimePermissions();
                break;
            case R.id.iv_income:
                position = 9;
                checkRunTimePermissions();
                break;
            case R.id.iv_other:
                position = 10;
                checkRunTimePermissions();
                break;
            case R.id.iv_other_second:
                position = 11;
                checkRunTimePermissions();
                break;
        }
    }

}
