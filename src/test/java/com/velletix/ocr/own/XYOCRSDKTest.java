package com.velletix.ocr.own;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velletix.ocr.agrement.agrementui.PrivacyDialogActivity;
import com.velletix.ocr.own.interf.OnResultListener;
import com.velletix.ocr.own.ui.IdCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XYOCRSDKTest {
    private final List<String> results = new ArrayList<>();
    private final OnResultListener listener = (code, msg, info) -> results.add(code + " " + msg);

    @Test
    public void privacyGateGuardsTheScan() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XYOCRSDK sdk = XYOCRSDK.getInstance();

        sdk.startScan(host, "t1", listener);
        assertEquals(Arrays.asList("C0001 商户号不能为空"), results);

        sdk.init("M001", "T001", "L001");
        sdk.startScan(host, "t2", listener);
        clickInPrivacyDialog("不同意");
        assertEquals(Arrays.asList("C0001 商户号不能为空", "C9999 用户未授权协议"), results);

        sdk.startScan(host, "t3", listener);
        clickInPrivacyDialog("我同意");
        Intent scan = nextStartedActivity();
        assertEquals(IdCardActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("M001", scan.getStringExtra("orc_memberId"));

        // consent is remembered: the scan opens without the dialog
        sdk.startScan(host, "t4", listener);
        assertEquals(IdCardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(2, results.size());
    }

    private void clickInPrivacyDialog(String button) throws InterruptedException {
        Intent intent = nextStartedActivity();
        assertEquals(PrivacyDialogActivity.class.getName(), intent.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(PrivacyDialogActivity.class, intent).setup().get();
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (button.contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    // The terms are looked up on a worker thread; their host (.example) never resolves, so the SDK falls back
    // to its built-in terms at once.
    private Intent nextStartedActivity() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }
}
