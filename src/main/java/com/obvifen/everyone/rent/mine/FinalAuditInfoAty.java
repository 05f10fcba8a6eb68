/*
 * Gathers the final-review photos for a rental order, follows the contract-signing state and the
 * performance bond, and sends everything in one submit request. Slots 0–8 of imgUrls belong to the
 * fixed image views; slots 9 and up hold the extra grid pictures. The shared position field
 * records which slot the next picked image fills, so that onImageSelectSucceed can store and
 * upload it. Loading starts in onHttpRequest with an IMEI check, and only a non-repeated result
 * goes on to fetch the last order and the contract. Each picture is uploaded as soon as it is
 * picked, and submit sends the server-side names returned by those uploads.
 */
package com.obvifen.everyone.rent.mine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.image.ImageSelector;
import com.android.io.IOUtils;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.utils.ListUtils;
import com.android.utils.Price;
import com.android.view.MeasureGridView;
import com.android.view.ShapeButton;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.OtherImageAdapter;
import com.obvifen.everyone.rent.api.Certificate;
import com.obvifen.everyone.rent.api.Order;
import com.obvifen.everyone.rent.api.Upload;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.apply.PayRentAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.Contract;
import com.obvifen.everyone.rent.entity.FinalAudiInfo;
import com.obvifen.everyone.rent.entity.ImeiRepeat;
import com.obvifen.everyone.rent.entity.OrderBody;
import com.obvifen.everyone.rent.entity.OtherImageEntity;
import com.obvifen.everyone.rent.listener.OnDepositPayListener;
import com.obvifen.everyone.rent.main.WebAty;
import com.obvifen.everyone.rent.utils.DoubleClickHelper;
import com.obvifen.everyone.rent.utils.FileBaseUrl;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.Null;
import com.obvifen.everyone.rent.utils.RentDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FinalAuditInfoAty extends BaseAty implements OnDepositPayListener {


    @ViewInject(R.id.iv_ime)
    private ImageView iv_ime;

    @ViewInject(R.id.iv_hand)
    private ImageView iv_hand;

    @ViewInject(R.id.iv_hand_tow)
    private ImageView iv_hand_tow;

    @ViewInject(R.id.iv_together)
    private ImageView iv_together;

    @ViewInject(R.id.iv_together_tow)
    private ImageView iv_together_tow;

    @ViewInject(R.id.iv_get_good)
    private ImageView iv_get_good;

    @ViewInject(R.id.iv_get_good_tow)
    private ImageView iv_get_good_tow;

    @ViewInject(R.id.iv_other)
    private ImageView iv_other;

    @ViewInject(R.id.iv_other_tow)
    private ImageView iv_other_tow;

    @ViewInject(R.id.iv_ime_close)
    private ImageView iv_ime_close;

    @ViewInject(R.id.iv_hand_close)
    private ImageView iv_hand_close;

    @ViewInject(R.id.iv_hand_tow_close)
    private ImageView iv_hand_tow_close;

    @ViewInject(R.id.iv_together_close)
    private ImageView iv_together_close;

    @ViewInject(R.id.iv_together_tow_close)
    private ImageView iv_together_tow_close;

    @ViewInject(R.id.iv_get_good_close)
    private ImageView iv_get_good_close;

    @ViewInject(R.id.iv_other_close)
    private ImageView iv_other_close;

    @ViewInject(R.id.iv_get_good_tow_close)
    private ImageView iv_get_good_tow_close;

    @ViewInject(R.id.iv_other_tow_close)
    private ImageView iv_other_tow_close;

    @ViewInject(R.id.btn_submit)
    private ShapeButton btn_submit;

    @ViewInject(R.id.btn_pay)
    private ShapeButton btn_pay;

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;

    @ViewInject(R.id.tv_auth)
    private TextView tv_auth;

    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    @ViewInject(R.id.tv_explain)
    private TextView tv_explain;

    @ViewInject(R.id.tv_des)
    private TextView tv_des;

    @ViewInject(R.id.gv_other)
    private MeasureGridView gv_other;

    @ViewInject(R.id.rb_contract)
    private RadioButton rb_contract;

    @ViewInject(R.id.tv_contract)
    private TextView tv_contract;

    private Order order;

    /**
     * Slot that the next selected image fills: 0–8 for the fixed views, 9 or above for grid
     * pictures. It is set before the permission check and read in onImageSelectSucceed.
     */
    private int position = 0;

    private OrderBody orderBody;

    /**
     * Local file per slot. It is sized like imgUrls so an upload response can be matched back to
     * its slot by File identity.
     */
    private File[] files;

    /**
     * Server image name per slot, where "" means empty. Submit requires slots 0 and 5.
     */
    private String[] imgUrls;

    private Upload upload;

    /**
     * Picker views indexed by slot; the order set in onPrepare defines the slot numbers used by
     * every switch in this class.
     */
    private ImageView[] btnViews;

    /**
     * Placeholder image per slot, restored by clickClose.
     */
    private int[] hitResIds;

    /**
     * Close buttons for slots 0–6 only. setCloseVisibility never touches any other index.
     */
    private ImageView[] closeViews;

    /**
     * Views that get a DoubleClickHelper: a single tap picks an image and a double tap previews
     * it. Index 0 previews imgUrls[0] and index 1 previews imgUrls[5].
     */
    private View[] lookImageViews;

    /**
     * Backing items of the grid. Once prepared, the list ends with one "add" tile.
     */
    private List<OtherImageEntity> list;

    private OtherImageAdapter otherAdapter;

    private Certificate certificate;

    private String orderId;

    private String orderStatus;

    private Contract contract;

    /**
     * Number of contract responses handled so far. It is never reset, so only the first response
     * triggers a follow-up fetch.
     */
    private int count = 0;

    /**
     * Set when the contract page is opened, so that onRelive fetches the sign status again. The
     * no-argument checkRunTimePermissions clears it, so coming back from the image picker does not
     * refetch.
     */
    private boolean isNeedCheckH5Contract;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_final_audit_info;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        // Seed the grid with a single "add" tile so the user has something to tap before any
        // picture exists.
        list = new ArrayList<>();
        OtherImageEntity entity = new OtherImageEntity();
        entity.setUrl("add");
        list.add(entity);
        otherAdapter = new OtherImageAdapter(this);
        otherAdapter.setItems(list);
        otherAdapter.setOnItemClickListener(new Adapter.OnItemClickListener<OtherImageEntity>() {
            @Override
            public void onItemClick(View view, List<OtherImageEntity> items, int position) {
                // The size counts the "add" tile, so 8 means seven pictures plus the tile.
                int size = ListUtils.getSize(items);
                if (size == 8) {
                    showToast("最多能上传7张图片");
                } else {
                    // grid images are stored from index 9 of imgUrls on
                    FinalAuditInfoAty.this.position = size - 1 + 9;
                    // This calls the array overload directly, so isNeedCheckH5Contract is left
                    // unchanged here, unlike for fixed-view picks.
                    checkRunTimePermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"});
                }
            }
        });
        gv_other.setAdapter(otherAdapter);
        tv_navigation.setText("终审信息");
        // orderBody may be absent from the intent; orderId and orderStatus then stay null.
        orderBody = (OrderBody) getIntent().getSerializableExtra("orderBody");
        if (orderBody != null) {
            orderId = orderBody.getOrderId();
            orderStatus = orderBody.getOrderCheckStatus();
        }
        btnViews = new ImageView[]{iv_ime, iv_hand, iv_hand_tow, iv_together, iv_together_tow, iv_get_good, iv_get_good_tow, iv_other, iv_other_tow};
        closeViews = new ImageView[]{iv_ime_close, iv_hand_close, iv_hand_tow_close, iv_together_close, iv_together_tow_close, iv_get_good_close, iv_get_good_tow_close};
        hitResIds = new int[]{R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials, R.mipmap.ic_credentials};
        lookImageViews = new View[]{iv_ime, iv_get_good};
        setOnImageClickLookListener();
        // Sixteen slots: nine fixed views plus up to seven grid pictures. Filling them with ""
        // lets the isEmpty checks and the submit arguments avoid nulls.
        files = new File[16];
        imgUrls = new String[16];
        for (int i = 0; i < imgUrls.length; i++) {
            imgUrls[i] = "";
        }
        order = new Order();
        upload = new Upload();
        certificate = new Certificate();
        // Passing -1 hides every close button; each one appears only after its upload succeeds.
        setCloseVisibility(View.GONE, -1);
        if (orderBody != null) {
            tv_price.setText("¥" + Price.format(orderBody.getPerformanceBond()));
            // "Y" marks the bond as paid. The button label also serves as state, because the
            // btn_pay click only opens the dialog when the label reads unpaid.
            btn_pay.setText(orderBody.getPerformanceBondPay().equals("Y") ? "已支付" : "支付");
            btn_pay.setSolid(Color.parseColor(orderBody.getPerformanceBondPay().equals("Y") ? "#646262" : "#20a5f7"));
            tv_contract.setText("《" + orderBody.getContractNo() + "合同签署》");
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_ime, R.id.iv_hand, R.id.iv_hand_tow, R.id.iv_together, R.id.iv_together_tow, R.id.iv_ime_close, R.id.iv_hand_close,
            R.id.iv_hand_tow_close, R.id.iv_together_close, R.id.iv_together_tow_close, R.id.iv_other, R.id.iv_other_tow, R.id.iv_other_tow, R.id.iv_other_tow_close, R.id.btn_pay, R.id.tv_explain,
            R.id.tv_auth, R.id.tv_contract, R.id.btn_submit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Validation order: contract signed, then slot 0, then slot 5. The first failure
                // shows a toast and aborts.
                if (!rb_contract.isChecked()) {
                    showToast("您还有合同没签署");
                    return;
                }
                if (TextUtils.isEmpty(imgUrls[0])) {
                    showToast("请上传串码图片");
                    return;
                }
                if (TextUtils.isEmpty(imgUrls[5])) {
                    showToast("请上传提货照");
                    return;
                }
                StringBuffer buffer = new StringBuffer("");
                List<OtherImageEntity> list = otherAdapter.getItems();
                int size = ListUtils.getSize(list);
                // count starts at 9 and grows by one for each real grid picture, skipping the
                // "add" and "empty" entries, so it ends as the exclusive upper slot. Example: grid
                // [pic, pic, add] gives count 11, so slots 9 and 10 are joined.
                int count = 9;
                for (int i = 0; i < size; i++) {
                    String url = list.get(i).getUrl();
                    if (!url.equals("empty") && !url.equals("add")) {
                        count++;
                    }
                }
                // Empty slots are skipped, so a picture still uploading adds nothing.
                for (int j = 9; j < count; j++) {
                    if (!TextUtils.isEmpty(imgUrls[j])) {
                        buffer.append(imgUrls[j]);
                        buffer.append(",");
                    }
                }
                // Drop the trailing separator, so names "a" and "b" become "a,b".
                if (buffer.toString().contains(",")) {
                    buffer = buffer.deleteCharAt(buffer.lastIndexOf(","));
                }
                Log.i("RRL", "-[上传的图片]->" + buffer.toString() + ",count:" + count);
                showLoadingDialog(LoadingMode.DIALOG);
                // The argument order maps slots to the API parameters and must follow
                // submitLastInstanceInfo's signature. The reply is handled in the
                // "submitLastInstanceInfo" branch of onHttpSucceed.
                certificate.submitLastInstanceInfo(imgUrls[8], imgUrls[7], imgUrls[2], imgUrls[1], imgUrls[0], orderId, imgUrls[4], imgUrls[3], imgUrls[6], imgUrls[5], buffer.toString(), this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_ime_close:
                // Each close case stores its slot in position and clears that slot through
                // clickClose.
                position = 0;
                clickClose(position);
                break;
            case R.id.iv_hand_close:
                position = 1;
                clickClose(position);
                break;
            case R.id.iv_hand_tow_close:
                position = 2;
                clickClose(position);
                break;
            case R.id.iv_together_close:
                position = 3;
                clickClose(position);
                break;
            case R.id.iv_together_tow_close:
                position = 4;
                clickClose(position);
                break;
            case R.id.iv_get_good_close:
                position = 5;
                clickClose(position);
                break;
            case R.id.iv_get_good_tow_close:
                position = 6;
                clickClose(position);
                break;
            case R.id.iv_other_close:
                position = 7;
                clickClose(position);
                break;
            case R.id.iv_other_tow_close:
                position = 8;
                clickClose(position);
                break;
            case R.id.tv_auth:
                Bundle bundle = new Bundle();
                bundle.putString("title", "履约协议");
                bundle.putString("key", "a");
                startActivity(WebAty.class, bundle);
                break;
            case R.id.tv_explain:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "拍照说明");
                bundle2.putString("key", "c");
                startActivity(WebAty.class, bundle2);
                break;
            case R.id.btn_pay:
                // The dialog reports back through onDepositPay with the amount text.
                if (btn_pay.getText().toString().equals("支付")) {
                    RentDialog.showDeposit(this, tv_price.getText().toString(), this);
                }
                break;
            case R.id.tv_contract:
                // contract is filled by the getJunziqianH5ContractFileByOrderId response, so it is
                // null until that reply arrives.
                if (contract == null) {
                    showToast("合同获取失败");
                    return;
                }
                // When the contract number carries this error text, the text is shown instead of
                // opening the signing page.
                if (contract.getContractNo().contains("身份证无效,不是合法的身份证号码.")) {
                    showToast("身份证无效,不是合法的身份证号码.");
                } else {
                    // Marks that onRelive must refetch the sign status after the user returns from
                    // the web page.
                    isNeedCheckH5Contract = true;
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", "合同签署");
                    bundle3.putString("url", contract.getContractUrl());
                    startActivity(WebAty.class, bundle3);
                }
                break;
        }
    }

    @Override
    public void onDepositPay(String userAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // The currency sign is stripped because tv_price, and so the dialog amount, is prefixed
        // with it.
        bundle.putString("deposit_price", userAmount.replace("¥",""));
        startActivity(PayRentAty.class, bundle);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        if (orderBody != null) {
            // Starts the loading chain; the reply is handled in the "sumitImei" branch of
            // onHttpSucceed.
            certificate.sumitImei(orderBody.getOrderId(), orderBody.getImei(), this);
        }
        // The stored flag "1" means the bond is paid; the queryLastOrder response writes it.
        btn_pay.setVisibility(DataStorage.with(RentApplication.app).getString("deposit_pay_state", "0").equals("1") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onRelive() {
        super.onRelive();
        // Only a return from the contract page refetches the sign status, which updates
        // rb_contract.
        if (isNeedCheckH5Contract) {
            order.getJunziqianH5ContractFileByOrderId(orderBody.getOrderId(), orderBody.getImei(), this);
        }
        // Visibility is refreshed on return, so a payment made in another screen is reflected once
        // the flag is stored.
        btn_pay.setVisibility(DataStorage.with(RentApplication.app).getString("deposit_pay_state", "0").equals("1") ? View.GONE : View.VISIBLE);
    }

    /**
     * Used for fixed-view picks. It clears the contract flag so that returning from the picker
     * does not trigger a contract fetch.
     */
    private void checkRunTimePermissions() {
        isNeedCheckH5Contract = false;
        checkRunTimePermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        // Opens the image selector without cropping; the target slot is already in position.
        ImageSelector.Builder builder = new ImageSelector.Builder(this);
        builder.crop(false);
        builder.photoVisibility(View.GONE);
        showImageSelector(builder);
    }

    @Override
    public void onImageSelectSucceed(Uri uri) {
        super.onImageSelectSucceed(uri);
        // The file is stored at the current slot so the upload reply can find that slot again by
        // identity.
        File file = IOUtils.decodeUri(this, uri);
        files[position] = file;
        // Fixed slots show a local preview right away, but the close button stays hidden until the
        // upload confirms.
        if (position < 9) {
            ImageLoader.show(file.getAbsolutePath(), btnViews[position]);
            setCloseVisibility(View.GONE, position);
        } else {
            Log.i("RRL", "SIZE =======>" + ListUtils.getSize(list));
            // Grid slots: drop the trailing "add" tile, append the new picture, then append the
            // tile again so it stays last.
            int lastPosition = ListUtils.getSize(list) - 1;
            list.remove(lastPosition);
            OtherImageEntity entity = new OtherImageEntity();
            entity.setUrl(file.getAbsolutePath());
            list.add(entity);
            OtherImageEntity entity2 = new OtherImageEntity();
            entity2.setUrl("add");
            list.add(entity2);
            otherAdapter.setItems(list);
        }
        // The upload runs for every pick. position may change before the reply arrives, which is
        // why the reply is matched through files rather than position.
        upload.uploadImage(file, this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        // Every response is parsed as a Body. Code "0" means success; any other code shows its
        // message as a toast.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            // Responses are routed by URL substring, so each branch below checks for the endpoint
            // it handles.
            if (response.url().contains("sumitImei")) {
                ImeiRepeat imeiRepeat = JsonParser.parseJSONObject(ImeiRepeat.class, body.getItems());
                // isIemi "1" means the IMEI is repeated, and the screen closes. Otherwise the last
                // order and the contract are requested together.
                if (imeiRepeat.getIsIemi().equals("1")) {
                    showToast("串码重复");
                    finish();
                } else {
                    order.queryLastOrder(orderBody.getOrderId(), this);
                    order.getJunziqianH5ContractFileByOrderId(orderBody.getOrderId(), orderBody.getImei(), this);
                }
            }
            if (response.url().contains("queryLastOrder")) {
                FinalAudiInfo finalAudiInfo = JsonParser.parseJSONObject(FinalAudiInfo.class, body.getItems());
                // "Y" means paid. This hides the pay button and stores "1" so onHttpRequest and
                // onRelive keep it hidden.
                boolean isShowDepositBtn = finalAudiInfo.getPerformanceBondPay().equals("Y");
                btn_pay.setVisibility(isShowDepositBtn ? View.GONE : View.VISIBLE);
                DataStorage.with(RentApplication.app).put("deposit_pay_state", isShowDepositBtn ? "1" : "0");
                String baseUrl = FileBaseUrl.value();
                // Restores server names into slots 0 and 5, so submit validation passes without a
                // new upload. The view loads the full URL built by FileBaseUrl.joint.
                if (!TextUtils.isEmpty(Null.value(finalAudiInfo.getImeiMgUri()))) {
                    imgUrls[0] = Null.value(finalAudiInfo.getImeiMgUri());
                    ImageLoader.show(FileBaseUrl.joint(Null.value(finalAudiInfo.getImeiMgUri())), iv_ime);
                }
                if (!TextUtils.isEmpty(Null.value(finalAudiInfo.getPhotoOfPickUpTheGoodsUri()))) {
                    imgUrls[5] = Null.value(finalAudiInfo.getPhotoOfPickUpTheGoodsUri());
                    ImageLoader.show(FileBaseUrl.joint(Null.value(finalAudiInfo.getPhotoOfPickUpTheGoodsUri())), iv_get_good);
                }
                // other1 holds earlier grid names. The grid shows base-prefixed URLs while imgUrls
                // keeps the raw names, because submit sends raw names.
                String other1 = finalAudiInfo.getOther1();
                if (!TextUtils.isEmpty(Null.value(other1))) {
                    if (other1.contains(",")) {
                        // Example: "a.jpg,b.jpg" fills slots 9 and 10, and the grid becomes
                        // [base+a.jpg, base+b.jpg, add].
                        String[] paths = other1.split(",");
                        int lastPosition = ListUtils.getSize(list);
                        if (lastPosition != 0) {
                            list.remove(lastPosition - 1);
                        }
                        for (int i = 0; i < paths.length; i++) {
                            OtherImageEntity entity = new OtherImageEntity();
                            entity.setUrl(baseUrl + paths[i]);
                            list.add(entity);
                            imgUrls[i + 9] = paths[i];
                        }
                        OtherImageEntity entity2 = new OtherImageEntity();
                        entity2.setUrl("add");
                        list.add(entity2);
                        otherAdapter.setItems(list);
                    } else {
                        // A single name without a comma goes to slot 9.
                        imgUrls[9] = other1;
                        int lastPosition = ListUtils.getSize(list);
                        if (lastPosition != 0) {
                            list.remove(lastPosition - 1);
                        }
                        OtherImageEntity entity = new OtherImageEntity();
                        entity.setUrl(baseUrl + other1);
                        list.add(entity);
                        OtherImageEntity entity2 = new OtherImageEntity();
                        entity2.setUrl("add");
                        list.add(entity2);
                        otherAdapter.setItems(list);
                    }
                }
            }
            if (response.url().contains("getJunziqianH5ContractFileByOrderId")) {
                // The first contract response requests the contract once more; after that count
                // stays at 2 or above and no further automatic fetch happens.
                count++;
                contract = JsonParser.parseJSONObject(Contract.class, body.getItems());
                String contractSignStatus = contract.getContractSignStatus();
                // Sign status "1" or "3" checks the radio button, which submit requires.
                rb_contract.setChecked(contractSignStatus.equals("1") || contractSignStatus.equals("3"));
                if (count < 2) {
                    order.getJunziqianH5ContractFileByOrderId(orderBody.getOrderId(), orderBody.getImei(), FinalAuditInfoAty.this);
                }
            }
            if (response.url().contains("uploadImage")) {
                String imgUrl = body.getItemsMap().get("imgUrl");
                String imgName = body.getItemsMap().get("imgName");
                Log.i("RRL", getClass().getSimpleName() + "--" + "-[onHttpSucceed]--->uploadImage---->imgName:" + imgName + ",position:" + position);
                // Compares File references with ==, so only slots holding this exact File object
                // get the returned name and a visible close button. Grid slots of 9 or above match
                // no close view.
                File uploaded = response.requestParams().getFileParams().get("file");
                for (int i = 0; i < files.length; i++) {
                    if (files[i] == uploaded) {
                        imgUrls[i] = imgName;
                        setCloseVisibility(View.VISIBLE, i);
                    }
                }
            }
            if (response.url().contains("submitLastInstanceInfo")) {
                startActivity(SubmitSucceedAty.class, null);
                // Status "7" adds a toast about resubmission, after the success screen is started
                // and before this screen closes.
                if (orderStatus.equals("7")) {
                    showToast("您的订单已重新提交审核，请耐心等待！");
                }
                finish();
            }
        } else {
            showToast(body.getMsg());
        }
    }

    /**
     * Hides the slot's close button, restores its placeholder and empties its name, so submit
     * validation treats the slot as missing.
     */
    private void clickClose(int position) {
        setCloseVisibility(View.GONE, position);
        btnViews[position].setImageResource(hitResIds[position]);
        imgUrls[position] = "";
    }

    /**
     * -1 applies the visibility to every close button; any other value changes only the matching
     * index, so positions 7 and above change nothing.
     */
    private void setCloseVisibility(int visibility, int position) {
        if (position == -1) {
            for (int i = 0; i < closeViews.length; i++) {
                closeViews[i].setVisibility(visibility);
            }
        } else {
            for (int i = 0; i < closeViews.length; i++) {
                if (i == position) {
                    closeViews[i].setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Each lookable view gets a helper: a double tap opens ImageAty with the slot's stored name,
     * and a single tap goes to doImageSelect.
     */
    private void setOnImageClickLookListener() {
        for (int i = 0; i < lookImageViews.length; i++) {
            final int finalI = i;
            DoubleClickHelper helper = new DoubleClickHelper(lookImageViews[i]);
            helper.setOnDoubleClickListener(new DoubleClickHelper.OnDoubleClickListener() {
                @Override
                public void onDoubleClick(View v) {
                    // Only indexes 0 and 1 are used, because lookImageViews has two views; they
                    // map to slots 0 and 5.
                    String[] urls = new String[]{imgUrls[0], imgUrls[5], imgUrls[7]};
                    Bundle bundle = new Bundle();
                    bundle.putString("url", urls[finalI]);
                    startActivity(ImageAty.class, bundle);
                }

                @Override
                public void onClick(View v) {
                    doImageSelect(v);
                }
            });
        }
    }

    /**
     * Maps the view id to its slot, then starts the permission check. An id not listed leaves
     * position unchanged and starts nothing.
     */
    private void doImageSelect(View view) {
        switch (view.getId()) {
            case R.id.iv_ime:
                position = 0;
                checkRunTimePermissions();
                break;
            case R.id.iv_hand:
                position = 1;
                checkRunTimePermissions();
                break;
            case R.id.iv_hand_tow:
                position = 2;
                checkRunTimePermissions();
                break;
            case R.id.iv_together:
                position = 3;
                checkRunTimePermissions();
                break;
            case R.id.iv_together_tow:
                position = 4;
                checkRunTimePermissions();
                break;
            case R.id.iv_get_good:
                position = 5;
                checkRunTimePermissions();
                break;
            case R.id.iv_get_good_tow:
                position = 6;
                checkRunTimePermissions();
                break;
            case R.id.iv_other:
                position = 7;
                checkRunTimePermissions();
                break;
            case R.id.iv_other_tow:
                position = 8;
                checkRunTimePermissions();
                break;
        }
    }

    /**
     * Any exception is printed and yields an empty string, as does the path that skips the
     * device-id branch.
     */
    private String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                String deviceId = telephonyManager.getDeviceId();
                return deviceId != null ? deviceId : "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

}
