package com.obvifen.everyone.rent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.index.ProductDetailAty;
import com.obvifen.everyone.rent.index.ProductRentAty;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.mine.CredentialsUploadAty;
import com.obvifen.everyone.rent.mine.FaceAuthAty;
import com.obvifen.everyone.rent.mine.InfoAuthAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The verification hub (InfoAuthAty) and the rental order (ProductRentAty). */
public class ApplyRentTest extends AppTest {
    static final String PHONE = "13800000007";
    static final String[] ALL = {"personInfoCert", "documentsUploadCert", "faceRecognitionCert", "bankCardInfoCert"};

    @Test
    public void fromProductDetailThroughTheChecklistToANewOrderAwaitingReview() {
        login(PHONE);
        server.certify(PHONE, ALL);
        MainAty main = launch(MainAty.class, null);
        RecyclerView grid = main.findViewById(R.id.rv_recommend);
        await(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.ll_item).performClick();
        ProductDetailAty detail = next(ProductDetailAty.class);
        await(() -> texts(detail.getWindow().getDecorView()).contains("iPhone 12 黑色 64G"));
        detail.findViewById(R.id.btn_apply).performClick();
        InfoAuthAty hub = next(InfoAuthAty.class);
        await(() -> texts(hub.findViewById(R.id.rv_content)).equals(Arrays.asList("基本信息", "已认证", "证件上传", "已认证", "身份认证", "已认证", "银行卡信息", "已认证")));

        hub.findViewById(R.id.btn_apply).performClick();
        ProductRentAty rent = next(ProductRentAty.class);
        View page = rent.getWindow().getDecorView();
        await(() -> texts(page).containsAll(Arrays.asList("iPhone 12 黑色 64G", "¥ 4599 ~ ¥ 5499")));
        pickStore(rent);
        ((EditText) rent.findViewById(R.id.et_version)).setText("国行");
        ((EditText) rent.findViewById(R.id.et_price)).setText("5000");
        ((EditText) rent.findViewById(R.id.et_pay_price)).setText("1000");
        pickPeriods(rent);
        await(() -> texts(page).containsAll(Arrays.asList("S001", "4000.00", "12期", "393.33元")));
        rent.findViewById(R.id.btn_apply).performClick();

        await(() -> texts(main.getWindow().getDecorView()).contains("待初审"));
        assertEquals("申请成功", toast());
        assertTrue(rent.isFinishing() && hub.isFinishing() && detail.isFinishing());
        String order = server.orderJson(server.lastOrderId(PHONE));
        for (String kv : new String[] {"\"skuId\":\"k1\"", "\"orderCheckStatus\":\"4\"", "\"productOriginalPrice\":\"5000\"", "\"howManyStages\":\"12\"", "\"monthlyAmount\":\"393.33\""}) {
            assertTrue(order, order.contains(kv));
        }
    }

    @Test
    public void checklistShowsTheServersStatesAndHandsOnToTheNextStep() {
        login(PHONE);
        server.certify(PHONE, "personInfoCert");
        DataStorage.with(app).put("is_click_back", false); // left by a step finished elsewhere: ignored on opening
        Bundle extras = new Bundle();
        extras.putString("skuId", "k1");
        extras.putBoolean("isShowButton", true);
        ActivityController<InfoAuthAty> c = Robolectric.buildActivity(InfoAuthAty.class, new Intent(app, InfoAuthAty.class).putExtras(extras)).setup();
        InfoAuthAty hub = c.get();
        await(() -> texts(hub.findViewById(R.id.rv_content)).equals(Arrays.asList("基本信息", "已认证", "证件上传", "未认证", "身份认证", "未认证", "银行卡信息", "未认证")));
        assertNull(shadowOf(app).getNextStartedActivity());

        hub.findViewById(R.id.btn_apply).performClick();
        assertEquals("请先完成证件上传", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        ((RecyclerView) hub.findViewById(R.id.rv_content)).getChildAt(1).performClick();
        Intent step = shadowOf(app).getNextStartedActivity();
        assertEquals(CredentialsUploadAty.class.getName(), step.getComponent().getClassName());
        assertFalse(step.getBooleanExtra("isCertification", true));

        // the step is done (server state + is_click_back=false): back on the hub, the next open step starts by itself
        server.certify(PHONE, "documentsUploadCert");
        DataStorage.with(app).put("is_click_back", false);
        c.pause().resume();
        await(() -> texts(hub.findViewById(R.id.rv_content)).get(3).equals("已认证"));
        assertEquals(FaceAuthAty.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // left with back (is_click_back=true): nothing starts
        server.certify(PHONE, "bankCardInfoCert");
        DataStorage.with(app).put("is_click_back", true);
        c.pause().resume();
        await(() -> texts(hub.findViewById(R.id.rv_content)).get(7).equals("已认证"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rentOrderChecksComeInTheirOrderAndAPriceOutsideTheReferenceSendsNothing() {
        login(PHONE);
        Bundle extras = new Bundle();
        extras.putString("skuId", "k1");
        ProductRentAty rent = launch(ProductRentAty.class, extras);
        View apply = rent.findViewById(R.id.btn_apply);
        EditText price = rent.findViewById(R.id.et_price);
        await(() -> texts(rent.getWindow().getDecorView()).contains("¥ 4599 ~ ¥ 5499"));
        apply.performClick();
        assertEquals("请选择门店代码", toast());
        pickStore(rent);
        apply.performClick();
        assertEquals("请输入产品价值", toast());
        price.setText("5499.999");
        assertEquals("5499.99", price.getText().toString());
        apply.performClick();
        assertEquals("对不起，您输入额度超出参考价额度，请重新输入", toast());
        price.setText("5499");
        apply.performClick();
        assertEquals("请输入首付金额", toast());
        ((EditText) rent.findViewById(R.id.et_pay_price)).setText("499");
        apply.performClick();
        assertEquals("请输入版本", toast());
        ((EditText) rent.findViewById(R.id.et_version)).setText("国行");
        apply.performClick();
        assertEquals("请选择期数", toast());

        pickPeriods(rent);
        await(() -> ((TextView) rent.findViewById(R.id.tv_month_price)).getText().toString().equals("491.67元"));
        price.setText("6000");
        apply.performClick();
        assertEquals("对不起，您输入额度超出参考价额度，请重新输入", toast());
        await(() -> ((TextView) rent.findViewById(R.id.tv_month_price)).getText().toString().equals("540.93元"));
        ShadowToast.reset();
        price.setText("4000"); // below the reference's lowest price
        apply.performClick();
        assertEquals("对不起，您输入额度超出参考价额度，请重新输入", toast());
        settle();
        assertNull(server.lastOrderId(PHONE));
        assertFalse(rent.isFinishing());
    }

    private void pickStore(ProductRentAty rent) {
        ListView[] stores = new ListView[1];
        await(() -> {
            rent.findViewById(R.id.tv_store).performClick();
            stores[0] = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
            return stores[0].getAdapter().getCount() == 3;
        });
        stores[0].getAdapter().getView(0, null, stores[0]).performClick();
    }

    private static void pickPeriods(ProductRentAty rent) {
        rent.findViewById(R.id.tv_rent_periods).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }
}
