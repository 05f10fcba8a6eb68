package com.obvifen.everyone.rent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.mine.CredentialsUploadAty;
import com.obvifen.everyone.rent.mine.FaceAuthAty;
import com.obvifen.everyone.rent.mine.ImageAty;
import com.obvifen.everyone.rent.mine.InfoAuthAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credentials upload, the image viewer and the identity check, reached through the verification hub. */
@Config(shadows = CredentialsAndIdentityTest.Lens.class)
public class CredentialsAndIdentityTest extends AppTest {
    static final String PHONE = "13800000009";

    /** The device's camera: takes the picture the test puts in front of it. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** A card-sized JPEG; words (key=value lines) go into its comment segment, where the OCR stand-in reads them. */
    static byte[] card(String words) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] j = jpeg.toByteArray(), w = words.getBytes(StandardCharsets.UTF_8);
        out.write(j, 0, 2);
        if (!words.isEmpty()) out.write(new byte[] {(byte) 0xff, (byte) 0xfe, (byte) (w.length + 2 >> 8), (byte) (w.length + 2)}, 0, 4);
        out.write(w, 0, w.length);
        out.write(j, 2, j.length - 2);
        return out.toByteArray();
    }

    /** Signs in, opens 我的 -> 信息认证 from the home screen and waits for the hub's states. */
    private ActivityController<InfoAuthAty> hub() {
        login(PHONE);
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.tv_info_auth).performClick();
        Intent intent;
        while (!(intent = shadowOf(app).getNextStartedActivity()).getComponent().getClassName().equals(InfoAuthAty.class.getName())) ;
        ActivityController<InfoAuthAty> hub = Robolectric.buildActivity(InfoAuthAty.class, intent).setup();
        await(() -> texts(hub.get().getWindow().getDecorView()).contains("未认证"));
        return hub;
    }

    /** Taps the hub's step and builds the screen it starts. */
    private <T extends Activity> T step(InfoAuthAty hub, String name, Class<T> cls) {
        RecyclerView rv = hub.findViewById(R.id.rv_content);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) rv.getChildAt(i).findViewById(R.id.cl_item).performClick();
        }
        return next(cls);
    }

    /** Comes back to the hub and waits until it shows the step 已认证. */
    private void certified(ActivityController<InfoAuthAty> hub, String name) {
        hub.pause().resume();
        await(() -> {
            List<String> t = texts(hub.get().findViewById(R.id.rv_content));
            return t.get(t.indexOf(name) + 1).equals("已认证");
        });
    }

    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the slot, takes a photo in the chooser and waits for the upload to answer (its × shows again). */
    private void upload(CredentialsUploadAty up, int slot, int close) {
        up.findViewById(slot).performClick();
        advance(300); // single tap: past the double-tap window
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent shot = shadowOf(up).getNextStartedActivityForResult().intent;
        shadowOf(up).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        await(() -> up.findViewById(close).getVisibility() == View.VISIBLE);
    }

    @Test
    public void credentialsAreUploadedShownFullScreenAndCertified() {
        ActivityController<InfoAuthAty> hub = hub();
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        CredentialsUploadAty up = step(hub.get(), "证件上传", CredentialsUploadAty.class);
        settle();
        assertSame(before, ShadowDialog.getLatestDialog()); // no contacts uploaded: the contacts permission opens no photo chooser
        assertEquals(View.GONE, up.findViewById(R.id.iv_id_front_close).getVisibility()); // none saved: no × to clear
        assertEquals(View.GONE, up.findViewById(R.id.iv_student_close).getVisibility());
        up.findViewById(R.id.btn_next).performClick();
        assertEquals("请上传身份证正面", toast());

        upload(up, R.id.iv_id_front, R.id.iv_id_front_close);
        upload(up, R.id.iv_id_back, R.id.iv_id_back_close);
        upload(up, R.id.iv_hand_front, R.id.iv_hand_front_close);
        upload(up, R.id.iv_work, R.id.iv_work_close);
        upload(up, R.id.iv_group_photo, R.id.iv_group_photo_close);
        up.findViewById(R.id.btn_next).performClick();
        assertEquals("请补充10个紧急联系人并备注关系和姓名拍照上传到其他", toast()); // no contacts uploaded
        upload(up, R.id.iv_other, R.id.iv_other_close);

        up.findViewById(R.id.iv_id_front).performClick(); // double tap: full screen
        up.findViewById(R.id.iv_id_front).performClick();
        ImageAty image = next(ImageAty.class);
        await(() -> ((ImageView) image.findViewById(R.id.photo_view)).getDrawable() != null);

        up.findViewById(R.id.btn_next).performClick();
        await(up::isFinishing);
        Map<String, String> docs = server.documents(PHONE);
        assertEquals(docs.get("idCardFrontUri"), image.getIntent().getStringExtra("url"));
        assertEquals("", docs.get("bankCardUri"));
        assertEquals(1, docs.get("otherUri").split(",").length);
        certified(hub, "证件上传");
    }

    /** Takes the picture of one side with Baidu's camera screen and hands it back. */
    private void snap(FaceAuthAty face, int side, String words) {
        Lens.picture = card(words);
        face.findViewById(side).performClick();
        Intent shot = shadowOf(face).peekNextStartedActivityForResult().intent;
        CameraActivity camera = next(CameraActivity.class);
        shadowOf(face).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Opens 身份认证 from the hub and reads 张三's card, front then back, until the screen closes. */
    private void readCard(ActivityController<InfoAuthAty> hub, String expiryDate) {
        FaceAuthAty face = step(hub.get(), "身份认证", FaceAuthAty.class);
        snap(face, R.id.fl_head, "name=张三\ngender=男\nethnic=汉\nidNumber=500106199001011234\naddress=重庆市沙坪坝区天星桥1号");
        snap(face, R.id.fl_head2, "issueAuthority=重庆市公安局沙坪坝分局\nexpiryDate=" + expiryDate);
        await(face::isFinishing);
    }

    @Test
    public void identityIsReadFromBothSidesOfTheCard() {
        ActivityController<InfoAuthAty> hub = hub();
        readCard(hub, "20301231");
        assertEquals("认证成功", toast());
        Map<String, String> id = server.idCard(PHONE);
        assertEquals("张三", id.get("realname"));
        assertEquals("1", id.get("sex"));
        assertEquals("500106199001011234", id.get("idCard"));
        assertEquals("2030-12-31", id.get("idCardExpireTime"));
        assertEquals("重庆市公安局沙坪坝分局", id.get("licenceIssuingAuthorityAddr"));
        assertTrue(id.get("idCardFrontImg").length() > 100);
        certified(hub, "身份认证");
    }

    @Test
    public void aLongTermCardIsSentWithItsExpiryAsRead() {
        readCard(hub(), "长期");
        assertEquals("长期", server.idCard(PHONE).get("idCardExpireTime"));
    }

    @Test
    public void anUnreadablePictureIsRefusedAndEachSideClosesItsOwnViews() {
        ActivityController<InfoAuthAty> hub = hub();
        FaceAuthAty face = step(hub.get(), "身份认证", FaceAuthAty.class);
        snap(face, R.id.fl_head, "");
        assertEquals("识别出错,请查看log错误代码", toast());
        assertNull(server.idCard(PHONE));

        face.findViewById(R.id.iv_card_close2).performClick();
        face.findViewById(R.id.iv_head_close2).performClick();
        assertEquals(View.GONE, face.findViewById(R.id.iv_card2).getVisibility());
        assertEquals(View.GONE, face.findViewById(R.id.iv_head_tag2).getVisibility());
        assertEquals(View.VISIBLE, face.findViewById(R.id.iv_card).getVisibility());
        assertEquals(View.VISIBLE, face.findViewById(R.id.iv_head_tag).getVisibility());
    }
}
