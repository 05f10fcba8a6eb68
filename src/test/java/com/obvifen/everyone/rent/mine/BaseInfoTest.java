package com.obvifen.everyone.rent.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.view.LoopView;
import com.obvifen.everyone.rent.AppTest;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Order;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.entity.PersonalData;
import com.obvifen.everyone.rent.entity.PersonalDataOld;
import com.obvifen.everyone.rent.main.MainAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseInfoTest extends AppTest {
    private static final String PHONE = "13800000008";

    /** The phone's contacts: one, 王芳 139 0000-0002. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(p.length == 2 ? new Object[]{"1", "王芳"} : new Object[]{"139 0000-0002"});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        PersonalData.setInstance(null);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        login(PHONE);
    }

    @Test
    public void fillTheTabsFromTheHubThenViewAndResubmitForARevokedOrder() {
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.tv_info_auth).performClick();
        InfoAuthAty hub = next(InfoAuthAty.class);
        RecyclerView rv = hub.findViewById(R.id.rv_content);
        await(() -> rv.getChildCount() == 4);
        rv.getChildAt(0).performClick();
        BaseInfoAty aty = next(BaseInfoAty.class);
        ViewPager vp = aty.findViewById(R.id.vp_basicinfo);
        View person = tab(aty, PersonInfoFgt.class), job = tab(aty, JobInfoFgt.class), pay = tab(aty, BalancePaymentFgt.class);
        person.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入商户代码", toast());
        fillPerson(aty, person);
        person.findViewById(R.id.bt_next).performClick();
        assertEquals(1, vp.getCurrentItem());
        fillJob(job);
        job.findViewById(R.id.tv_com_belong).performClick(); // opens on the current industry
        assertEquals(2, ((LoopView) ShadowDialog.getLatestDialog().findViewById(R.id.loopView)).getSelectedItem());
        ShadowDialog.getLatestDialog().dismiss();
        job.findViewById(R.id.bt_next).performClick();
        assertEquals(2, vp.getCurrentItem());
        pay.findViewById(R.id.bt_next).performClick();
        assertEquals("请选择入职时间", toast());
        fillPay(pay);
        pay.findViewById(R.id.bt_next).performClick();
        await(aty::isFinishing);
        assertEquals("操作成功", toast());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        await(() -> texts(rv).subList(0, 2).equals(Arrays.asList("基本信息", "已认证")));

        // The first review is revoked: 完善资料 reopens the draft, whose view shows what the server holds.
        Answers answers = new Answers();
        new Product().applyProductRent("1000", "12", "5000", "s1", "k1", "A2404", answers);
        answers.await(1);
        String orderId = server.lastOrderId(PHONE);
        server.review(orderId, 2, "资料不全");
        main.findViewById(R.id.rb_apply).performClick();
        await(() -> click(main.getWindow().getDecorView(), "完善资料"));
        aty = next(BaseInfoAty.class);
        person = tab(aty, PersonInfoFgt.class);
        assertTrue(texts(person).containsAll(Arrays.asList("李四", "13900000002", "张三", "舅舅")));
        assertTrue(texts(tab(aty, BalancePaymentFgt.class)).contains("转账"));
        await(() -> "李四".equals(PersonalDataOld.getInstance().getRealname()));
        ((EditText) person.findViewById(R.id.et_username)).setText("李五");
        person.findViewById(R.id.bt_view).performClick();
        BaseInfoViewAty view = next(BaseInfoViewAty.class);
        assertTrue(texts(view.getWindow().getDecorView()).containsAll(Arrays.asList("个人信息", "S001", "李四", "王母", "张三", "舅舅", "13900000007")));
        view.finish();
        assertEquals("李五", PersonalData.getInstance().getRealname()); // viewing leaves the draft as it is
        person.findViewById(R.id.bt_next).performClick();
        job = tab(aty, JobInfoFgt.class);
        ((EditText) job.findViewById(R.id.et_department)).setText("质检部");
        job.findViewById(R.id.bt_view).performClick();
        next(BaseInfoViewAty.class).finish();
        assertEquals("质检部", PersonalData.getInstance().getDepartment());
        job.findViewById(R.id.bt_next).performClick();
        tab(aty, BalancePaymentFgt.class).findViewById(R.id.bt_next).performClick();
        await(aty::isFinishing);
        new Order().lastInstanceOrderList("10", "1", answers);
        assertTrue(answers.await(2).body().contains("\"orderCheckStatus\":\"4\""));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("500106199001011231"))); // no ID number in the log
    }

    @Test
    public void eachTabChecksItsFieldsInOrder() {
        BaseInfoAty aty = launch(BaseInfoAty.class, null);
        View person = tab(aty, PersonInfoFgt.class), job = tab(aty, JobInfoFgt.class), pay = tab(aty, BalancePaymentFgt.class);
        fillPerson(aty, person);
        fillJob(job);
        fillPay(pay);
        check(person, R.id.et_username, "", "请输入您姓名");
        check(person, R.id.et_idcard, "500106199001011232", "身份证号格式错误");
        check(person, R.id.et_sec_phone, "1390000000", "备用手机号格式错误");
        check(person, R.id.et_qq, "0123456", "QQ号格式错误");
        check(person, R.id.et_now_live_time, "1201", "居住时长非人类");
        check(person, R.id.et_father_phone, "", "请填写父亲联系方式");
        person.findViewById(R.id.rb_no).performClick();
        check(person, R.id.et_remark, "", "请输入非实名制办理备注");
        person.findViewById(R.id.rb_yes).performClick();
        person.findViewById(R.id.rb_divorce).performClick();
        fill(person, R.id.et_mother_name, "", R.id.et_mother_phone, "", R.id.et_father_name, "");
        check(person, R.id.et_father_phone, "", "父母信息至少选择一项填写");
        check(person, R.id.et_father_phone, "13900000004", "请填写父亲姓名");
        fill(person, R.id.et_father_name, "李父", R.id.et_sec_phone, "13900000004"); // the father's: highlighted, no step on
        person.findViewById(R.id.bt_next).performClick();
        assertEquals(0, ((ViewPager) aty.findViewById(R.id.vp_basicinfo)).getCurrentItem());
        fill(person, R.id.et_sec_phone, "");

        check(job, R.id.et_direct_supervisor_phone, "13900000002", "常用电话和直属领导电话重复");
        check(job, R.id.et_direct_supervisor_phone, "1390000000", "直属领导电话格式错误");
        check(job, R.id.et_com_tel, "8811816", "单位座机格式错误");
        check(job, R.id.et_department, "", "请填所属部门");

        check(pay, R.id.et_income, "", "请输入每月收入");
        check(pay, R.id.et_other_income, "", "请输入个人其他月收入");
        fill(person, R.id.et_username, "");
        check(pay, R.id.et_income, "5000", "请输入您姓名"); // the last tab checks all tabs before sending
        pay.findViewById(R.id.tv_in_time).performClick();
        ViewGroup date = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((LoopView) ((ViewGroup) ((ViewGroup) date.getChildAt(0)).getChildAt(1)).getChildAt(0)).setInitPosition(21); // next year
        click(date, "确定");
        assertEquals("入职时间不能大于当前时间", toast());
    }

    private void fillPerson(BaseInfoAty aty, View person) {
        person.findViewById(R.id.tv_merchants_code).performClick();
        await(() -> click(shadowOf(app).getLatestPopupWindow().getContentView(), "沙坪坝店"));
        person.findViewById(R.id.tv_auth_exp).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        person.findViewById(R.id.iv_phone_number).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivityForResult().intent;
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")));
        fill(person, R.id.et_username, "李四", R.id.et_nation, "汉", R.id.et_auth_from, "重庆市公安局沙坪坝分局",
                R.id.et_idcard, "500106199001011231", R.id.et_qq, "123456", R.id.et_wechat, "wx_li",
                R.id.et_now_address, "重庆市沙坪坝区1号", R.id.et_live_time, "10", R.id.et_now_live_address, "重庆市沙坪坝区2号",
                R.id.et_now_live_time, "24", R.id.et_mother_name, "王母", R.id.et_mother_phone, "13900000003",
                R.id.et_father_name, "李父", R.id.et_father_phone, "13900000004", R.id.et_relation_name, "张三",
                R.id.et_relation_ship, "舅舅", R.id.et_relation_contact, "13900000005", R.id.et_friend_name, "赵六",
                R.id.et_friend_contact, "13900000006", R.id.et_workmate_name, "钱七", R.id.et_workmate_contact, "13900000007",
                R.id.et_family_now_live_address, "重庆市沙坪坝区3号");
    }

    private static void fillJob(View job) {
        fill(job, R.id.et_com_name, "广达电脑", R.id.et_department, "生产部", R.id.et_posts, "组长");
        job.findViewById(R.id.tv_com_type).performClick();
        menu(1);
        job.findViewById(R.id.tv_com_belong).performClick();
        menu(2);
        job.findViewById(R.id.tv_work_type).performClick();
        menu(1);
    }

    private static void fillPay(View pay) {
        pay.findViewById(R.id.tv_in_time).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pay.findViewById(R.id.tv_money_in_time).performClick();
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar);
        ((CalendarView.OnDateChangeListener) ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"),
                "mOnDateChangeListener")).onSelectedDayChange(calendar, 2026, 11, 15);
        pay.findViewById(R.id.tv_income_type).performClick();
        menu(0);
        fill(pay, R.id.et_income, "5000", R.id.et_family_income, "9000", R.id.et_other_income, "0");
    }

    /** With this text in the field, 下一步 gives this message. */
    private static void check(View tab, int id, String text, String message) {
        EditText field = tab.findViewById(id);
        String old = field.getText().toString();
        field.setText(text);
        tab.findViewById(R.id.bt_next).performClick();
        assertEquals(message, toast());
        field.setText(old);
    }

    private static void fill(View root, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) ((EditText) root.findViewById((Integer) pairs[i])).setText((String) pairs[i + 1]);
    }

    /** Picks the item at this position in the bottom menu just shown. */
    private static void menu(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((LoopView) d.findViewById(R.id.loopView)).setInitPosition(position);
        d.findViewById(R.id.tv_ok).performClick();
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View tab(BaseInfoAty aty, Class<?> cls) {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getName());
    }
}
