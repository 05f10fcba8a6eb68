package com.obvifen.everyone.rent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.json.JsonParser;
import com.obvifen.everyone.rent.api.*;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.index.HelpCenterAty;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.main.WebAty;
import com.obvifen.everyone.rent.mine.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account - Mine tab, profile, rent schedule, overdue, messages, help centre, web pages. */
public class MyAccountTest extends AppTest {
    static final String PHONE = "13800000013", TODAY = LocalDate.now().toString(), LATE = LocalDate.now().minusDays(3).toString();

    /** Taps the view of the latest dialog that shows this text. */
    private static void tap(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) tap(((ViewGroup) v).getChildAt(i), text);
    }

    @Test
    public void mineTabShowsTheUserAndTheRentSummaryOpensItsScreensAndLogsOut() {
        login(PHONE);
        String id = applyOrder(PHONE);
        approveOrder(id);
        server.setDueDate(id, 1, LATE);
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        await(() -> texts(main.findViewById(R.id.fgt_index)).containsAll(Arrays.asList("昵称", "应还租金：¥399.23", "还款日：" + LATE + "（已逾期）", "剩余期数：12/12")));
        int[] entries = {R.id.iv_header, R.id.tv_personal, R.id.tv_info_auth, R.id.tv_bank_card, R.id.tv_rent_pay_info, R.id.tv_rent_overdue, R.id.tv_message, R.id.tv_help};
        Class<?>[] screens = {PersonalDataAty.class, PersonalDataAty.class, InfoAuthAty.class, BankCardListAty.class, RentPayInfoAty.class, RentOverdueAty.class, SystemMessageAty.class, HelpCenterAty.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.tv_logout).performClick();
        assertTrue(main.isFinishing());
        MainAty again = next(MainAty.class);
        again.findViewById(R.id.rb_mine).performClick();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_index)).isChecked());
        assertEquals(LoginAty.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileSavesANewAvatarSexAndBirthday() {
        login(PHONE);
        ActivityController<MainAty> c = Robolectric.buildActivity(MainAty.class).setup();
        c.get().findViewById(R.id.rb_mine).performClick();
        c.get().findViewById(R.id.tv_personal).performClick();
        PersonalDataAty p = next(PersonalDataAty.class);
        await(() -> texts(p.getWindow().getDecorView()).containsAll(Arrays.asList(PHONE, "女")));
        p.findViewById(R.id.iv_persoanl_header).performClick();
        tap("拍照");
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        p.findViewById(R.id.rl_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_man).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        p.findViewById(R.id.rl_birthday).performClick();
        tap("确定"); // the picker starts 20 years back
        String birthday = (LocalDate.now().getYear() - 20) + "-01-01";
        assertTrue(texts(p.getWindow().getDecorView()).containsAll(Arrays.asList("男", birthday)));
        await(() -> ReflectionHelpers.getField(p, "imgName") != null); // the upload's answer
        String img = ReflectionHelpers.getField(p, "imgName");

        p.findViewById(R.id.tv_menu).performClick();
        await(p::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("{\"userId\":\"u1\",\"phone\":\"" + PHONE + "\",\"headPortraitUri\":\"" + img + "\",\"nickname\":\"" + PHONE
                + "\",\"birthday\":\"" + birthday + "\",\"sex\":\"1\"}", server.profileJson(PHONE));
        c.pause().resume();
        ImageView header = c.get().findViewById(R.id.iv_header);
        await(() -> header.getDrawable() instanceof RoundedBitmapDrawable && texts(c.get().findViewById(R.id.tv_nickname)).contains(PHONE));
    }

    @Test
    public void rentScheduleListsTheStagesOnlyOnceTheFinalReviewPassed() {
        login(PHONE);
        String id = applyOrder(PHONE);
        RentPayInfoAty s = launch(RentPayInfoAty.class, null);
        await(() -> texts(s.findViewById(R.id.ll_empty)).contains("无交租详情"));
        approveOrder(id);
        Answers a = new Answers();
        new Rent().manualRepayment(a);
        new OrderAliPay().monthlyRepaymentPay(JsonParser.parseJSONObject(Body.class, a.await(1).body()).getItemsMap().get("orderByStagesId"), a);
        a.await(2);
        server.confirmPayment(server.lastTradeNo());
        server.setDueDate(id, 2, LATE);

        s.onSwipeRefresh();
        RecyclerView rv = s.findViewById(R.id.rv_content);
        await(() -> rv.getChildCount() > 2);
        List<String> paid = texts(rv.getChildAt(0));
        assertEquals(Arrays.asList("1", "已交租", TODAY, "393.33"), Arrays.asList(paid.get(0), paid.get(2), paid.get(4), paid.get(5)));
        assertEquals(Arrays.asList("2", paid.get(1), "已逾期", LATE, "393.33"), texts(rv.getChildAt(1)));
        assertEquals("未到期", texts(rv.getChildAt(2)).get(2));
        assertEquals(0xFF000000, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(0xFFFF5858, ((TextView) rv.getChildAt(1).findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    /** 72 stages: a second page of 2 that failed to load (no network) comes with the next load. */
    @Test
    public void rentScheduleLoadsAFailedPageAgain() {
        login(PHONE);
        for (int i = 0; i < 6; i++) approveOrder(applyOrder(PHONE));
        RentPayInfoAty s = launch(RentPayInfoAty.class, null);
        RecyclerView rv = s.findViewById(R.id.rv_content);
        await(() -> rv.getAdapter().getItemCount() == 70);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        client().connectionPool().evictAll();
        s.onSwipeLoad();
        settle();
        System.setProperty("http.proxyPort", port);
        s.onSwipeLoad();
        await(() -> rv.getAdapter().getItemCount() == 72);
    }

    @Test
    public void overdueListsTheLateStagesWithTheirDaysAndFee() {
        login(PHONE);
        String id = applyOrder(PHONE);
        approveOrder(id);
        RentOverdueAty o = launch(RentOverdueAty.class, null);
        await(() -> texts(o.findViewById(R.id.ll_empty)).contains("无逾期信息"));
        server.setDueDate(id, 1, LATE);
        o.onSwipeRefresh();
        RecyclerView rv = o.findViewById(R.id.rv_content);
        await(() -> rv.getChildCount() == 1);
        List<String> row = texts(rv.getChildAt(0));
        assertEquals(Arrays.asList("1", row.get(1), "已逾期", LATE, "393.33", "3", "5.90"), row);
        assertTrue(row.get(1).startsWith("RRZ"));
    }

    @Test
    public void reviewDecisionsArriveAsUnreadMessagesAndOpeningOneReadsIt() {
        login(PHONE);
        server.review(applyOrder(PHONE), 2, "资料不全");
        ActivityController<MainAty> c = Robolectric.buildActivity(MainAty.class).setup();
        TextView badge = c.get().findViewById(R.id.tv_index_badge);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        c.get().findViewById(R.id.rl_index_message).performClick();
        ActivityController<SystemMessageAty> list = Robolectric.buildActivity(SystemMessageAty.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_content);
        await(() -> rv.getChildCount() == 2);
        String revoked = texts(rv.getChildAt(0)).get(2);
        assertTrue(revoked, revoked.matches("您的订单RRZ\\d+初审被撤销：资料不全") && texts(rv.getChildAt(1)).get(2).endsWith("已提交，等待初审"));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tv_dot).getVisibility());

        rv.getChildAt(0).performClick();
        SystemMessageDetailAty detail = next(SystemMessageDetailAty.class);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("订单通知", revoked)));
        list.pause().resume();
        await(() -> rv.getChildAt(0).findViewById(R.id.tv_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_dot).getVisibility());
        c.pause().resume();
        await(() -> badge.getText().toString().equals("1"));
    }

    @Test
    public void helpAnswersATappedQuestionAndAKeywordAndSaysWhenItCannot() {
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.tv_help).performClick();
        HelpCenterAty help = next(HelpCenterAty.class);
        RecyclerView rv = help.findViewById(R.id.rv_content);
        await(() -> rv.getChildCount() == 1);
        TextView greeting = rv.getChildAt(0).findViewById(R.id.tv_content);
        Spanned text = (Spanned) greeting.getText();
        ClickableSpan[] questions = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("\n逾期会怎样？\n\n", text.subSequence(text.getSpanStart(questions[3]) - 1, text.getSpanEnd(questions[3])).toString());
        questions[3].onClick(greeting);
        await(() -> texts(rv).containsAll(Arrays.asList("逾期会怎样？", "逾期每天按当期租金的0.5%收取逾期费用，并影响您的信用。")));

        EditText input = help.findViewById(R.id.et_search);
        help.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容", toast());
        input.setText("天气");
        help.findViewById(R.id.btn_send).performClick();
        await(() -> texts(rv).containsAll(Arrays.asList("天气", "对不起，您的问题小A暂时无法解答。")));
        input.setText("买断");
        help.findViewById(R.id.btn_send).performClick();
        await(() -> texts(rv).contains("可以，在交租页面申请提前买断，24小时内支付即可结清。"));
    }

    @Test
    public void webPageShowsAConfigPageByKeyOrLoadsAUrl() {
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.tv_introduce).performClick();
        WebAty intro = next(WebAty.class);
        WebView web = intro.findViewById(R.id.web_content);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("租赁介绍", ((TextView) intro.findViewById(R.id.tv_navigation)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>租赁介绍</h3>"));

        Bundle extras = new Bundle();
        extras.putString(WebAty.TITLE, "合同签署");
        extras.putString(WebAty.URL, "http://203.0.113.1:8081/contract/1.html");
        WebView page = launch(WebAty.class, extras).findViewById(R.id.web_content);
        assertEquals("http://203.0.113.1:8081/contract/1.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled() && page.getSettings().getDomStorageEnabled());
    }
}
