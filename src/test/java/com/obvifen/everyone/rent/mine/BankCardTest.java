package com.obvifen.everyone.rent.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvifen.everyone.rent.AppTest;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.utils.BankValidator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTest {

    private static final String PHONE = "13800000010";

    @Test
    public void addEditAndSwipeDeleteTheCardFromTheHub() {
        login(PHONE);
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.tv_info_auth).performClick();
        ActivityController<InfoAuthAty> hub = started(InfoAuthAty.class);
        RecyclerView auth = hub.get().findViewById(R.id.rv_content);
        await(() -> auth.getChildCount() == 4);
        auth.getChildAt(3).findViewById(R.id.cl_item).performClick();
        ActivityController<BankCardListAty> list = started(BankCardListAty.class);
        ViewGroup cards = list.get().findViewById(R.id.smlv_content);

        type(list.get(), R.id.et_idcard, "6222020200112233445");
        list.get().findViewById(R.id.btn_add).performClick();
        BankCardConfirmAty confirm = next(BankCardConfirmAty.class);
        assertEquals("工商银行 6222 0202 0011 2233 445 工商银行", text(confirm, R.id.tv_card_name) + " " + text(confirm, R.id.tv_card_no)
                + " " + text(confirm, R.id.et_bank_name));
        type(confirm, R.id.et_name, "李四");
        confirm.findViewById(R.id.btn_ok).performClick();
        await(confirm::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals("李四", server.bankCard(PHONE).get("accountHolder"));
        list.pause().resume();
        await(() -> cards.getChildCount() == 1);
        assertTrue(texts(cards).containsAll(Arrays.asList("工商银行", "6222 0202 0011 2233 445", "删除")));
        hub.pause().resume();
        await(() -> texts(auth).contains("已认证"));

        cards.getChildAt(0).findViewById(R.id.rl_item).performClick();
        BankCardConfirmAty edit = next(BankCardConfirmAty.class);
        assertEquals("李四", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "王五");
        edit.findViewById(R.id.btn_ok).performClick();
        await(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("王五", server.bankCard(PHONE).get("accountHolder"));

        ViewGroup row = (ViewGroup) cards.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            cards.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, 300 - i * 25, y, 0));
        }
        advance(300);
        View delete = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        await(() -> cards.getChildCount() == 0);
        assertNull(server.bankCard(PHONE));
        assertTrue(list.get().findViewById(R.id.btn_add).isEnabled()); // a new card may be added
    }

    @Test
    public void numberAndFieldChecksAndTheOneCardRule() {
        login(PHONE);
        BankCardListAty list = launch(BankCardListAty.class, null);
        for (String[] c : new String[][] {{"", "卡号为空"}, {"622202020011223344", "卡号位数错误"}, {"1234567890123456", "卡号格式错误"}}) {
            type(list, R.id.et_idcard, c[0]);
            list.findViewById(R.id.btn_add).performClick();
            assertEquals(c[1], toast());
        }
        BankCardAddAty add = launch(BankCardAddAty.class, null);
        type(add, R.id.et_idcard, "62258801234567");
        add.findViewById(R.id.btn_next).performClick();
        assertEquals("卡号位数错误", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        type(add, R.id.et_idcard, "6225880123456789");
        add.findViewById(R.id.btn_next).performClick();
        BankCardConfirmAty confirm = next(BankCardConfirmAty.class);
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入持卡人姓名", toast());
        type(confirm, R.id.et_name, "张三");
        type(confirm, R.id.et_bank_name, "");
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals("输入开户行", toast());
        type(confirm, R.id.et_bank_name, "招商银行深圳分行");
        confirm.findViewById(R.id.btn_ok).performClick();
        await(confirm::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("招商银行深圳分行", server.bankCard(PHONE).get("bankName"));

        BankCardListAty again = launch(BankCardListAty.class, null);
        await(() -> !again.findViewById(R.id.btn_add).isEnabled());
        Bundle second = new Bundle();
        second.putString("number", "6222020200112233445");
        BankCardConfirmAty refused = launch(BankCardConfirmAty.class, second);
        type(refused, R.id.et_name, "张三");
        refused.findViewById(R.id.btn_ok).performClick();
        await(() -> "只能添加一张银行卡".equals(toast()));
        assertFalse(refused.isFinishing());
        assertEquals("6225880123456789", server.bankCard(PHONE).get("bankCardNumber"));
    }

    @Test
    public void bankNameByPrefixAndLiveFormatting() {
        assertEquals("农业银行", BankValidator.getName("6228480402564890018"));
        assertEquals("建设银行", BankValidator.getName("6217000010012345678"));
        assertEquals("招商银行", BankValidator.getName("622588"));
        for (String unknown : new String[] {"", "62", "1234567890123456"}) assertEquals("", BankValidator.getName(unknown));
        assertEquals("6225 8801 2345 6789", BankValidator.formatCardNo("6225880123456789"));
        BankCardAty entry = launch(BankCardAty.class, null);
        type(entry, R.id.et_idcard, "62258801");
        assertEquals("6225       8801", text(entry, R.id.tv_card_no));
        assertEquals("招商银行", text(entry, R.id.tv_card_name));
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent intent;
        do intent = shadowOf(app).getNextStartedActivity(); while (!intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
