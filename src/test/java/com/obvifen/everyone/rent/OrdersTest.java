package com.obvifen.everyone.rent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.obvifen.everyone.rent.api.Certificate;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.apply.OrderTableInfoAty;
import com.obvifen.everyone.rent.entity.PersonalData;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.mine.FinalAuditInfoAty;
import com.obvifen.everyone.rent.mine.SubmitSucceedAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (ApplyFgt), the order sheet, final review and its success page. */
public class OrdersTest extends AppTest {

    static final String PHONE = "13800000011", IMEI = "861234567890123";
    final Answers answers = new Answers();
    ActivityController<MainAty> mainPage;

    /** Signs in and has the ID card read, as FaceAuthAty sends it. */
    @Before
    public void signIn() {
        login(PHONE);
        new User().userFaceCert("11010519491231002X", "2030-01-01", "2", "", "", "北京市公安局", "张三", "汉", "1", "北京市朝阳区", answers);
        answers.await(1);
    }

    @Test
    public void firstReviewPassedThenFinalReviewSubmittedFromTheOrdersTab() {
        String id = order();
        MainAty main = tab("待初审");
        server.review(id, 1, "");
        push();
        await(() -> shows(main, "去终审"));
        ActivityController<FinalAuditInfoAty> fc = toFinalReview(main, IMEI);
        assertEquals("http://203.0.113.1:8081/contract/" + id + ".html", sign(fc, id).getStringExtra("url"));
        synchronized (server) { // the first photo's upload is answered only after the second photo is taken
            pick(fc.get(), fc.get().findViewById(R.id.iv_ime));
            pick(fc.get(), fc.get().findViewById(R.id.iv_get_good));
        }
        await(() -> fc.get().findViewById(R.id.iv_ime_close).isShown() && fc.get().findViewById(R.id.iv_get_good_close).isShown());
        ViewGroup others = fc.get().findViewById(R.id.gv_other);
        pick(fc.get(), others.getChildAt(0)); // the add tile
        settle();
        await(() -> others.getChildCount() == 2);
        pick(fc.get(), others.getChildAt(0)); // the photo just added: one more is added beside it
        settle();
        submit(fc.get());
        await(fc.get()::isFinishing);
        SubmitSucceedAty done = next(SubmitSucceedAty.class);
        assertTrue(shows(done, "提交成功"));
        done.findViewById(R.id.btn_ok).performClick();
        assertTrue(done.isFinishing());
        Map<String, String> held = server.orderState(id);
        assertEquals(Arrays.asList("5", IMEI), Arrays.asList(held.get("status"), held.get("imei")));
        assertFalse(held.get("imeiMgUri").isEmpty() || held.get("photoOfPickUpTheGoodsUri").isEmpty());
        assertEquals(2, held.get("other1").split(",").length);
        mainPage.pause().resume();
        await(() -> shows(main, "待终审"));
    }

    @Test
    public void orderSheetShowsTheOrderTheApplicantAndDocuments() {
        new Certificate().userDocumentAdd("front.jpg", "back.jpg", "", "", "", "", "", "", "", "", "", answers);
        answers.await(2);
        order();
        MainAty main = tab("待初审");
        // no contacts saved: the job and income fields are still filled (they sat inside the contacts loop)
        OrderTableInfoAty sheet = sheet(main, "张三");
        assertTrue(texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("Apple", "iPhone 12 黑色 64G", "国行", "5000",
                "1000", "4000.00", "12", "393.33", "11010519491231002X", "男", "二代", "元")));
        sheet.findViewById(R.id.tv_idcard_front_img).performClick();
        assertEquals("front.jpg", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        PersonalData.setInstance(null); // the app's one draft: start from a fresh one and leave none behind
        PersonalData data = PersonalData.getInstance();
        data.setCurrentFamilyResidenceTime("5年");
        data.setCurrentResidenceTime("1年");
        data.setRelationName("李四");
        data.setRelationShip("兄弟");
        new User().modifyUserBasisInfo(data, answers);
        PersonalData.setInstance(null);
        answers.await(4);
        List<String> shown = texts(sheet(main, "5年").getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("李四", "关系:兄弟")) && !shown.contains("1年"));
    }

    @Test
    public void finalReviewChecksTheImeiTheContractAndThePhotos() {
        String first = order(), id = order();
        server.review(first, 1, "");
        server.review(id, 1, "");
        new Certificate().sumitImei(first, IMEI, answers);
        answers.await(4);
        MainAty main = tab("去终审");
        main.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入串码", toast());
        FinalAuditInfoAty duplicate = toFinalReview(main, IMEI).get();
        await(duplicate::isFinishing);
        assertEquals("串码重复", toast());
        ActivityController<FinalAuditInfoAty> fc = toFinalReview(main, "861234567890124");
        FinalAuditInfoAty f = fc.get();
        assertEquals("您还有合同没签署", submit(f));
        sign(fc, id);
        assertEquals("请上传串码图片", submit(f));
        photo(f, R.id.iv_ime);
        assertEquals("请上传提货照", submit(f));
        assertEquals("1", server.orderState(id).get("status"));
    }

    @Test
    public void revokedFinalReviewIsResubmittedWithItsStoredPhotos() {
        String id = order();
        server.review(id, 1, "");
        server.signContract(id);
        Certificate certificate = new Certificate();
        certificate.sumitImei(id, IMEI, answers);
        answers.await(3);
        certificate.submitLastInstanceInfo("", "", "", "", "imei.jpg", id, "", "", "", "pick.jpg", "o1.jpg,o2.jpg", answers);
        answers.await(4);
        server.review(id, 7, "照片不清晰");
        MainAty main = tab("您的终审被撤销，请完善信息后重新提交！(原因：照片不清晰)");
        main.findViewById(R.id.ll_contract).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("http://203.0.113.1:8081/contract/" + id + ".html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        FinalAuditInfoAty f = toFinalReview(main, null).get();
        CompoundButton signed = f.findViewById(R.id.rb_contract);
        await(() -> signed.isChecked() && ((ViewGroup) f.findViewById(R.id.gv_other)).getChildCount() == 3);
        submit(f);
        await(f::isFinishing);
        assertEquals("您的订单已重新提交审核，请耐心等待！", toast());
        next(SubmitSucceedAty.class);
        Map<String, String> held = server.orderState(id);
        assertEquals(Arrays.asList("5", "imei.jpg", "pick.jpg", "o1.jpg,o2.jpg"),
                Arrays.asList(held.get("status"), held.get("imeiMgUri"), held.get("photoOfPickUpTheGoodsUri"), held.get("other1")));
    }

    /** Applies as ProductRentAty does; the new order's id. */
    private String order() {
        int n = answers.list.size();
        new Product().applyProductRent("1000", "12", "5000", "s1", "k1", "国行", answers);
        answers.await(n + 1);
        return server.lastOrderId(PHONE);
    }

    /** The review-result push (extras type 1), which makes the orders tab reload. */
    private void push() {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    private MainAty tab(String state) {
        MainAty main = (mainPage = Robolectric.buildActivity(MainAty.class).setup()).get();
        main.findViewById(R.id.rb_apply).performClick();
        await(() -> shows(main, state));
        return main;
    }

    /** Types the IMEI (null: keeps the row's) into the newest order and taps its right button. */
    private ActivityController<FinalAuditInfoAty> toFinalReview(MainAty main, String imei) {
        if (imei != null) ((EditText) main.findViewById(R.id.et_ime)).setText(imei);
        main.findViewById(R.id.btn_right).performClick();
        return Robolectric.buildActivity(FinalAuditInfoAty.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private OrderTableInfoAty sheet(MainAty main, String text) {
        main.findViewById(R.id.tv_state_name).performClick();
        OrderTableInfoAty sheet = next(OrderTableInfoAty.class);
        await(() -> shows(sheet, text));
        return sheet;
    }

    private static String submit(Activity f) {
        f.findViewById(R.id.btn_submit).performClick();
        return toast();
    }

    /** Opens the contract page once it is loaded, signs there and comes back; the page's intent. */
    private Intent sign(ActivityController<FinalAuditInfoAty> fc, String id) {
        settle();
        await(() -> {
            fc.get().findViewById(R.id.tv_contract).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        server.signContract(id);
        fc.pause().resume();
        await(((CompoundButton) fc.get().findViewById(R.id.rb_contract))::isChecked);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the view and takes a photo in the chooser, which the screen then uploads. */
    private void pick(FinalAuditInfoAty f, View tap) {
        tap.performClick();
        advance(400);
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(0).performClick();
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Picks a photo for the slot and waits for its upload (the slot's close button shows). */
    private void photo(FinalAuditInfoAty f, int slot) {
        pick(f, f.findViewById(slot));
        int close = slot == R.id.iv_ime ? R.id.iv_ime_close : R.id.iv_get_good_close;
        await(() -> f.findViewById(close).isShown());
    }
}
