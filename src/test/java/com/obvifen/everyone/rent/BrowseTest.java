package com.obvifen.everyone.rent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvifen.everyone.rent.adapter.ProductAdapter;
import com.obvifen.everyone.rent.index.ClassifyAty;
import com.obvifen.everyone.rent.index.ProductAty;
import com.obvifen.everyone.rent.index.ProductDetailAty;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.utils.RentVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, categories, product list, product detail. */
public class BrowseTest extends AppTest {

    /** Clicks the view showing the text, or the nearest clickable one around it. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The view of the ViewPager's fragment at index i. */
    static View page(Activity a, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp)).getAdapter()).getItem(i).getView();
    }

    static View dialog() {
        advance(100);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Width of the picture the first page of the banner shows once it has arrived. */
    static int bannerWidth(View banner) {
        ImageView iv = (ImageView) ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
        await(() -> iv.getDrawable() != null);
        return iv.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void homeShowsBannersCategoriesHotProductsAndBadge() {
        login("13800000006");
        server.pushMessage("13800000006", "审核通知", "您的初审已通过");
        MainAty main = launch(MainAty.class, null);
        View home = main.getWindow().getDecorView();
        await(() -> texts(home).containsAll(Arrays.asList("手机", "平板", "笔记本", "更多", "iPhone 12 黑色 64G",
                "小米 11 128G", "MacBook Air 8G+256G")) && main.findViewById(R.id.tv_index_badge).isShown());
        assertTrue(!texts(home).contains("智能手表"));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_index_badge)).getText().toString());
        assertEquals(720, bannerWidth(main.findViewById(R.id.banner)));

        click(home, "平板");
        ClassifyAty classify = next(ClassifyAty.class);
        await(() -> texts(classify.findViewById(R.id.psts)).contains("智能手表"));
        assertEquals(1, ((ViewPager) classify.findViewById(R.id.vp)).getCurrentItem());
        await(() -> texts(page(classify, 1)).containsAll(Arrays.asList("Apple", "华为", "NO 1", "iPad Air 64G")));
    }

    @Test
    public void categoryShowsBrandsAndRankingAndABrandOpensItsProducts() {
        Bundle extras = new Bundle();
        extras.putInt("position", 2);
        ClassifyAty classify = launch(ClassifyAty.class, extras);
        await(() -> texts(classify.findViewById(R.id.psts)).equals(Arrays.asList("手机", "平板", "笔记本", "智能手表")));
        await(() -> texts(page(classify, 2)).contains("NO 3"));
        assertEquals(Arrays.asList("联想", "Apple", "热门排行", "NO 1", "MacBook Air 8G+256G", "M1芯片 13.3英寸", "NO 2",
                "联想 小新 Pro 14 16G+512G"), texts(page(classify, 2)).subList(2, 10));

        click(page(classify, 2), "Apple");
        ProductAty product = next(ProductAty.class);
        await(() -> texts(page(product, 0)).contains("MacBook Air 16G+512G"));
        assertEquals(2, ((RecyclerView) page(product, 0).findViewById(R.id.rv_content)).getAdapter().getItemCount());
        click(page(product, 0), "MacBook Air 16G+512G");
        assertEquals("k15", shadowOf(app).getNextStartedActivity().getStringExtra("skuId"));
    }

    static RecyclerView list(ProductAty a, int i) {
        return page(a, i).findViewById(R.id.rv_content);
    }

    static String first(RecyclerView rv) {
        return ((ProductAdapter) rv.getAdapter()).getItem(0).getSkuName();
    }

    /** Scrolls to the end and drags the list up until the next page has arrived. */
    static void more(ProductAty a, int i, int total) {
        RecyclerView rv = list(a, i);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        advance(100);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{0, 400}, {2, 370}, {2, 100}, {1, 100}}) {
            page(a, i).findViewById(R.id.srl).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        await(() -> rv.getAdapter().getItemCount() == total);
    }

    /** Sorting and searching start again from the first page (the ProductFgt slip kept the page). */
    @Test
    public void productListSortsSearchesAndPages() {
        ProductAty product = launch(ProductAty.class, null);
        await(() -> list(product, 0).getAdapter().getItemCount() == 10);
        assertEquals("iPhone 12 黑色 64G", first(list(product, 0)));
        more(product, 0, 16);
        product.findViewById(R.id.rb_sale).performClick();
        await(() -> list(product, 0).getAdapter().getItemCount() == 10 && first(list(product, 0)).equals("MacBook Air 16G+512G"));

        product.findViewById(R.id.rb_price).performClick();
        assertEquals(1, ((ViewPager) product.findViewById(R.id.vp)).getCurrentItem());
        await(() -> first(list(product, 1)).equals("华为 Watch GT 3 46mm"));
        product.findViewById(R.id.rb_price).performClick();
        await(() -> first(list(product, 1)).equals("MacBook Air 16G+512G"));
        more(product, 1, 16);
        product.findViewById(R.id.rb_price).performClick();
        await(() -> list(product, 1).getAdapter().getItemCount() == 10 && first(list(product, 1)).equals("华为 Watch GT 3 46mm"));

        more(product, 1, 16);
        ((EditText) product.findViewById(R.id.et_search)).setText("华为");
        await(() -> list(product, 1).getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) assertTrue(((ProductAdapter) list(product, 1).getAdapter()).getItem(i).getSkuName().startsWith("华为"));
        ((EditText) product.findViewById(R.id.et_search)).setText("诺基亚");
        await(() -> texts(page(product, 1)).contains("暂无商品"));
    }

    @Test
    public void detailShowsPricesAndTheChosenSpecSelectsItsSku() {
        Bundle extras = new Bundle();
        extras.putString("skuId", "k1");
        ProductDetailAty detail = launch(ProductDetailAty.class, extras);
        View d = detail.getWindow().getDecorView();
        await(() -> texts(d).containsAll(Arrays.asList("颜色黑色+存储64G", "5G")));
        assertEquals(Arrays.asList("商品详情", "¥4599.00 ~ ¥5499.00", "月租：", "¥452.24", "iPhone 12 黑色 64G", "已选：", "颜色黑色+存储64G",
                "参数", "尺寸", "6.1英寸", "分辨率", "2532x1170", "芯片", "A14", "网络", "5G"), texts(d).subList(0, 16));
        assertEquals(240, bannerWidth(detail.findViewById(R.id.banner)));

        detail.findViewById(R.id.ll_select).performClick();
        View spec = dialog();
        click(spec, "128G");
        await(() -> texts(d).contains("iPhone 12 黑色 128G") && texts(d).contains("¥4999.00 ~ ¥5999.00"));
        assertTrue(texts(spec).containsAll(Arrays.asList("¥4999.00~¥5999.00", "已选：颜色黑色+存储128G")));
        assertEquals(240, bannerWidth(detail.findViewById(R.id.banner)));
        click(spec, "立即申请");
        assertEquals(LoginAty.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.ll_params).performClick();
        assertTrue(texts(dialog()).containsAll(Arrays.asList("屏幕", "性能", "电池", "容量", "2815mAh")));
        detail.findViewById(R.id.tv_link).performClick();
        View call = dialog();
        assertTrue(texts(call).contains("是否拨打客服电话?"));
        click(call, "拨打");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:023-12345678", dial.getDataString());
    }

    /** A video under a dated folder (.../2021/03/...) is shown; once it has played to its end, one tap plays it again. */
    @Test
    public void detailShowsTheVideoAndOneTapReplaysItsEnd() {
        Bundle extras = new Bundle();
        extras.putString("skuId", "k8");
        ProductDetailAty detail = launch(ProductDetailAty.class, extras);
        await(() -> texts(detail.getWindow().getDecorView()).contains("小米 11 128G"));
        RentVideoView video = detail.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.onCompletion(null);
        detail.findViewById(R.id.iv_center).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.iv_center).getVisibility());
    }

    /** An option combination without a sku changes nothing and shows no message; an unknown sku says so. */
    @Test
    public void specWithoutSkuFailsSilentlyAndUnknownSkuIsRefused() {
        Bundle extras = new Bundle();
        extras.putString("skuId", "k6");
        ProductDetailAty detail = launch(ProductDetailAty.class, extras);
        View d = detail.getWindow().getDecorView();
        await(() -> texts(d).contains("颜色亮黑色+存储256G"));
        detail.findViewById(R.id.ll_select).performClick();
        View spec = dialog();
        click(spec, "秘银色");
        long until = System.currentTimeMillis() + 600;
        await(() -> System.currentTimeMillis() > until);
        assertNull(toast());
        advance(500);
        assertEquals(View.GONE, spec.findViewById(R.id.fl_loading).getVisibility()); // the dialog takes the next choice
        assertTrue(texts(d).containsAll(Arrays.asList("华为 Mate 40 亮黑色 256G", "¥4799.00 ~ ¥5499.00", "颜色亮黑色+存储256G")));
        click(spec, "128G");
        await(() -> texts(d).containsAll(Arrays.asList("华为 Mate 40 秘银色 128G", "颜色秘银色+存储128G")));

        extras.putString("skuId", "k99");
        launch(ProductDetailAty.class, extras);
        await(() -> "商品不存在".equals(toast()));
    }
}
