package com.obvifen.everyone.rent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.net.HttpResponse;
import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.obvifen.everyone.rent.api.Certificate;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.main.LoginAty;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rrz.server.RentServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric against the stand-in backend (reached through the http.proxyHost setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected RentServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = RentServer.start(Integer.getInteger("http.proxyPort"));
        server.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_CONTACTS);
    }

    /** Runs the main looper (and the tasks due on it) until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The app's one HTTP client. */
    public static okhttp3.OkHttpClient client() {
        return ReflectionHelpers.getStaticField(OkHttp.class, "CLIENT");
    }

    /** Waits until every request the app sent has been answered and its answer handled. */
    public static void settle() {
        okhttp3.Dispatcher calls = client().dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, firing delayed tasks. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the activity that the app asked to start last (the way the system would). */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        while (!intent.getComponent().getClassName().equals(cls.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("did not start " + cls.getSimpleName(), intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Registers the phone on the server and signs in through LoginAty, as its user would. */
    protected void login(String phone) {
        server.addUser(phone, "abc123");
        LoginAty login = launch(LoginAty.class, null);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_login_getsms).performClick();
        await(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_login_smscode)).setText(server.smsCode(phone));
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    /** Applies for sku k1 through the app's api as the signed-in user: the new order awaits its first review. */
    protected String applyOrder(String phone) {
        Answers a = new Answers();
        new Product().applyProductRent("1000", "12", "5000", "s1", "k1", "国行", a);
        a.await(1);
        return server.lastOrderId(phone);
    }

    /** Both reviews pass (with the app's IMEI, one per order, and photo submission between): the order has 12 monthly stages of 393.33. */
    protected void approveOrder(String id) {
        Answers a = new Answers();
        server.review(id, 1, "");
        server.signContract(id);
        new Certificate().sumitImei(id, String.format("86%013d", Long.parseLong(id)), a);
        a.await(1);
        new Certificate().submitLastInstanceInfo("", "", "", "", "i.png", id, "", "", "", "p.png", "", a);
        a.await(2);
        server.review(id, 6, "");
    }

    /** Records the answers of api calls. */
    public static class Answers implements OnHttpListener {
        public final List<HttpResponse> list = new ArrayList<>();

        @Override
        public void onHttpSucceed(HttpResponse response) {
            list.add(response);
        }

        @Override
        public void onHttpFailure(HttpResponse response) {
            list.add(response);
        }

        public HttpResponse await(int count) {
            AppTest.await(() -> list.size() >= count);
            return list.get(count - 1);
        }
    }
}
