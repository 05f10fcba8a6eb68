/*
 * Shows the signed-in user's profile and lets them change the header image, sex and birthday, then
 * save. When the base class calls onHttpRequest, the profile is fetched. The upload started by an
 * image pick and the final save report back through the same onHttpSucceed, which tells the three
 * replies apart by URL. Profile fields live in member strings that the pickers overwrite and that
 * the save request reads. imgName only gets a value after an upload reply, so a save sends
 * whatever the last upload returned.
 */
package com.obvifen.everyone.rent.mine;

import android.Manifest;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.android.image.ImageSelector;
import com.android.io.IOUtils;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Upload;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.UserInfo;
import com.obvifen.everyone.rent.listener.OnSexCheckListener;
import com.obvifen.everyone.rent.utils.FileBaseUrl;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.RentDialog;

import java.io.File;
import java.util.Calendar;

public class PersonalDataAty extends BaseAty {

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.tv_menu)
    private TextView tv_menu;

    @ViewInject(R.id.iv_persoanl_header)
    private ImageView iv_persoanl_header;

    @ViewInject(R.id.et_personal_name)
    private EditText et_personal_name;
    @ViewInject(R.id.tv_personal_sex)
    private TextView tv_personal_sex;
    @ViewInject(R.id.tv_personal_birthday)
    private TextView tv_personal_birthday;

    /**
     * Tags the runtime permission request so onRequestPermissionsSucceed opens the image selector
     * only for the grant it asked for here.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    private User user;
    private Upload upload;
    private File file;

    /**
     * Relative path from the server; it goes through FileBaseUrl.joint before it is loaded into
     * the header view.
     */
    private String headPortraitUri;//头像
    private String nickname;//昵称
    /**
     * "1" is shown as 男 and any other value as 女.
     */
    private String sex;//性别 1男
    private String birthday;//生日
    /**
     * Filled only from an uploadImage reply and sent on save as it is, so it is still null when no
     * image was uploaded while this screen was open.
     */
    private String imgName;
    private String imgUrl;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        tv_navigation.setText("个人信息");
        tv_menu.setText("保存");
        user = new User();
        upload = new Upload();

        // The name field cannot be edited, so the nickname sent on save is the text put into it
        // when the profile loaded.
        et_personal_name.setEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_persoanl_header, R.id.rl_sex, R.id.rl_birthday, R.id.tv_menu})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_persoanl_header:
                // Asks for storage and camera access together; the picker itself is opened from
                // onRequestPermissionsSucceed, not here.
                checkRunTimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);

                break;
            case R.id.rl_birthday:
                //时间选择器
                String time = tv_personal_birthday.getText().toString();

                // Default preselection is January 1 twenty years before the current year, used
                // when the label is empty or reads "null".
                int year = Calendar.getInstance().get(Calendar.YEAR) - 20;
                int month = 1;
                int day = 1;
                if (!time.equals("null") && !TextUtils.isEmpty(time)) {
                    // Expects year-month-day joined by '-'; for example "1995-06-12" splits into
                    // 1995, 6 and 12, since parseInt accepts the leading zero.
                    if (time.contains("-")) {
                        String t = "";
                        String[] tt = time.split("-");
                        t = tt[0];
                        year = Integer.parseInt(t);

                        t = tt[1];
                        month = Integer.parseInt(t);

                        t = tt[2];
                        day = Integer.parseInt(t);
                        Log.i("RRL", getClass().getSimpleName() + "---->" + "year:" + year + ",month：" + month + ",day:" + day);
                    }
                }
                DateSelector.Builder builder = new DateSelector.Builder(this);
                builder.type(1);
                builder.yearBehind(0);
                builder.yearBefore(100);
                builder.year(year);
                builder.month(month);
                builder.day(day);
                builder.listener(new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String s_time) {
                        // Keeps the picker's string exactly as returned; it is both shown and sent
                        // on save unchanged.
                        birthday = s_time;
                        tv_personal_birthday.setText(s_time);
                    }
                });
                DateSelector ds = builder.build();
                ds.show();
                break;
            case R.id.rl_sex:
                //性别
                String msex = tv_personal_sex.getText().toString();

                // Turns the visible label back into a code for the dialog's preselection: 男 gives
                // "1" and any other text gives "2".
                RentDialog.showSex(this, msex.equals("男") ? "1" : "2", new OnSexCheckListener() {
                    @Override
                    public void onSexChecked(String s) {
                        // Stores the code the dialog returns, which is what modifyPersonalInfo
                        // receives.
                        sex = s;
                        tv_personal_sex.setText(s.equals("1") ? "男" : "女");
                    }
                });
                break;
            case R.id.tv_menu:
                //提交
                nickname = et_personal_name.getText().toString();
                // An empty name stops here, before the loading dialog appears and before any
                // request is made.
                if (TextUtils.isEmpty(nickname)) {
                    showToast("用户名为空");
                    return;
                }
                showLoadingDialog(LoadingMode.DIALOG);
                // Sends the current member values, so any field not changed since loading goes
                // back with the value the server returned.
                user.modifyPersonalInfo(imgName, birthday, nickname, sex, this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            ImageSelector.Builder builder = new ImageSelector.Builder(this);
            builder.crop(false);
            showImageSelector(builder);
        }
    }

    @Override
    public void onImageSelectSucceed(Uri uri) {
        super.onImageSelectSucceed(uri);

        // The upload starts and the preview is drawn from the local file at once, before the
        // server has answered.
        file = IOUtils.decodeUri(this, uri);
        upload.uploadImage(file, this);
        ImageLoader.showCircle(file.getAbsolutePath(), iv_persoanl_header, R.mipmap.ic_personal_defaultheader);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        user.getPersonalInfoByUserId(this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        // Every reply shares the Body envelope; code "0" means success and any other code only
        // shows the server's message.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            // One callback serves all three requests, so the URL substring decides which branch
            // runs.
            if (response.url().contains("getPersonalInfoByUserId")) {
                UserInfo userInfo = JsonParser.parseJSONObject(UserInfo.class, body.getItems());
                headPortraitUri = userInfo.getHeadPortraitUri();
                nickname = userInfo.getNickname();
                sex = userInfo.getSex();
                birthday = userInfo.getBirthday();

                ImageLoader.showCircle(FileBaseUrl.joint(headPortraitUri), iv_persoanl_header, R.mipmap.ic_personal_defaultheader);
                // The name field is filled from the locally stored "account" value, with "" as the
                // default, not from the fetched nickname.
                String account = DataStorage.with(this).getString("account", "");
                et_personal_name.setText(account);
                tv_personal_sex.setText(sex.equals("1") ? "男" : "女");
                tv_personal_birthday.setText(birthday);
            }

            if (response.url().contains("uploadImage")) {
                // Kept for the next save, which passes imgName to modifyPersonalInfo.
                imgName = body.getItemsMap().get("imgName");
                imgUrl = body.getItemsMap().get("imgUrl");
            }

            if (response.url().contains("modifyPersonalInfo")) {
                showToast(ToastMode.SUCCEED, "修改成功");
                // The screen closes only after the modify request succeeds; a failed save leaves
                // it open with the message shown.
                finish();
            }
        } else {
            showToast(body.getMsg());
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_personal;
    }
}
