package com.velletix.ocr.own;

import static com.obvifen.everyone.rent.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velletix.ocr.XYOCR;
import com.velletix.ocr.agrement.agrementui.PrivacyDialogActivity;
import com.velletix.ocr.agrement.agrementui.WebViewActivity;
import com.velletix.ocr.agrement.agrementutils.SharedPrefsUtil;
import com.velletix.ocr.agrement.ui.DisplayUtil;
import com.velletix.ocr.agrement.view.FixedHeightScrooView;
import com.velletix.ocr.own.interf.OnResultListener;
import com.velletix.ocr.own.ui.BankCardActivity;
import com.velletix.ocr.own.ui.IdCardActivity;
import com.velletix.ocr.own.ui.ScanPictureActivity;
import com.velletix.ocr.utils.FileUtils;
import com.velletix.ocraction.config.XYOcrIdCardType;
import com.velletix.ocraction.core.XYOcrChecker;
import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.interf.XYOcrListener;
import com.velletix.ocrcamera.view.MyFaceInfo;
import com.velletix.ocrcamera.view.XYCameraPreview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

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

    // The scan screens, from consent on: Robolectric's camera streams frames to the preview (see stubs/jni for
    // what the engine finds in them); the card image goes to the vendor's OCR server, which can't be reached.
    @Test
    public void idCardFramesReachTheOcrServer() throws InterruptedException {
        XYCameraPreview preview = scanScreen(IdCardActivity.class, R.id.xycp_xyown_camera_preview, () -> XYOCRSDK.getInstance().startScan(host(), "t5", listener));
        stream(preview, 0, 0, .2, .2, "扫描区域不正确"); // card outside the scan window; the scan restarts
        stream(preview, .4, .4, .9, .9, "网络连接超时，请稍后重试");
        assertEquals(0, results.size()); // the page scans again; the caller hears nothing yet
    }

    @Test
    public void bankCardFramesReachTheOcrServer() throws InterruptedException {
        XYCameraPreview preview = scanScreen(BankCardActivity.class, R.id.xycp_xyown_bank_camera_preview,
                () -> XYOCRSDK.getInstance().startBankScan(host(), "t6", (code, msg, info) -> results.add(code)));
        stream(preview, .4, .4, .9, .9, "网络连接超时，请稍后重试");
        assertEquals(0, results.size());
    }

    // On a fresh start (no surface size known yet) the camera may open before the surface reports its size.
    @Test
    public void idCardFramesReachTheOcrServerWhenTheCameraOpensFirst() throws InterruptedException {
        ReflectionHelpers.setStaticField(XYCameraPreview.class, "surfaceWidth", 0);
        ReflectionHelpers.setStaticField(XYCameraPreview.class, "surfaceHeight", 0);
        XYCameraPreview preview = scanScreen(IdCardActivity.class, R.id.xycp_xyown_camera_preview, () -> XYOCRSDK.getInstance().startScan(host(), "t8", listener), true);
        stream(preview, .4, .4, .9, .9, "网络连接超时，请稍后重试");
    }

    // A checker's capture runs one at a time; once a run has ended, it starts again.
    @Test
    public void captureRunsOneAtATimeAndAgainAfterItEnds() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("ocr_idcard_type", XYOcrIdCardType.ID_CARD_FRONT);
        XYOcrChecker checker = new XYOcrChecker(context, new XYCameraPreview(context, null), params);
        int[] runs = new int[2]; // started, finished
        checker.setOcrListener(new XYOcrListener() {
            public void onReady() { runs[0]++; }
            public void onFinish(Map<String, Object> result) { runs[1]++; }
            public void onCollectedImages(List<Image> images) { }
            public void onStatusChanged(Map<String, Object> result) { }
        });
        assertNull(checker.prepare());
        checker.startWorking();
        checker.startWorking(); // busy
        checker.startWorking(); // still busy
        checker.finishWorking();
        await(() -> runs[1] == 1);
        assertEquals(1, runs[0]);
        checker.startWorking();
        await(() -> runs[1] == 2);
        assertEquals(2, runs[0]);
    }

    @Test
    public void faceRectsShowAndTheOverlayComesAndGoes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MyFaceInfo face = new MyFaceInfo(context) {{ faceVisible = true; }};
        face.setFaceRect(new Rect(1, 1, 9, 9));
        List<Integer> colors = new ArrayList<>();
        face.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        assertEquals(1, colors.size());
        assertEquals(255, Color.alpha(colors.get(0))); // opaque, so it shows

        FrameLayout frame = new FrameLayout(context);
        XYCameraPreview preview = new XYCameraPreview(context, null);
        frame.addView(preview);
        preview.showFaceObjects(true);
        preview.showFaceObjects(false);
        assertEquals(1, frame.getChildCount()); // the overlay is gone

        // an overlay made hidden redraws once shown
        View overlay = ReflectionHelpers.callConstructor(Class.forName("com.velletix.ocrcamera.view.AnimatedRectView").asSubclass(View.class),
                ClassParameter.from(Context.class, context));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ReflectionHelpers.callInstanceMethod(overlay, "setVisible", ClassParameter.from(boolean.class, true));
        shadowOf(overlay).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shadowOf(overlay).wasInvalidated());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void termsScrollIsCappedAndAFailedImageKeepsThePage() {
        Activity host = host();
        FixedHeightScrooView scroll = new FixedHeightScrooView(host);
        View terms = new View(host);
        terms.setMinimumHeight(2000);
        scroll.addView(terms);
        scroll.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        assertEquals(DisplayUtil.dpToPx(host, 500), scroll.getMeasuredHeight());

        Intent open = new Intent().putExtra("url", "https://res.ocr-agreement.example/static/agreementH5Privacy.html");
        WebView web = ReflectionHelpers.getField(Robolectric.buildActivity(WebViewActivity.class, open).setup().get(), "webView");
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        assertNull(shadowOf(web).getLastLoadData());
    }

    @Test
    public void renameOnOverriteRenamesInTheFilesDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getFilesDir(), "model_temp").toPath(), new byte[]{1, 2});
        assertTrue(FileUtils.renameOnOverrite(context, "model_temp", "model"));
        assertEquals(2, new File(context.getFilesDir(), "model").length());
    }

    @Test
    public void idCardPhotoReachesTheOcrServer() throws Exception {
        Activity screen = (Activity) scanScreen(IdCardActivity.class, R.id.xycp_xyown_camera_preview, () -> XYOCRSDK.getInstance().startScan(host(), "t7", listener)).getContext();
        screen.findViewById(R.id.tv_xyown_idcard_takephoto).performClick();
        Intent take = nextStartedActivity();
        photo(screen, take, card(320, 470, .1, .2, .9, .8));
        await(() -> "网络连接超时，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        photo(screen, take, new byte[320 * 470]); // no card in it
        await(() -> "图像识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing()); // the user can take it again
    }

    // Robolectric's camera takes empty pictures: the picture comes to the same callback
    private static void photo(Activity screen, Intent take, byte[] gray) throws Exception {
        ScanPictureActivity shoot = Robolectric.buildActivity(ScanPictureActivity.class, take).setup().get();
        shoot.findViewById(R.id.takePhoto).performClick();
        BufferedImage photo = new BufferedImage(320, 470, BufferedImage.TYPE_BYTE_GRAY);
        photo.getRaster().setDataElements(0, 0, 320, 470, gray);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", jpeg);
        ReflectionHelpers.<Camera.PictureCallback>getField(shoot, "myjpegCalback").onPictureTaken(jpeg.toByteArray(), null);
        shoot.findViewById(R.id.reconginize).performClick();
        await(shoot::isFinishing);
        shadowOf(screen).receiveResult(take, Activity.RESULT_OK, shadowOf(shoot).getResultIntent());
    }

    // The SDK keeps its state in singletons: the next test starts with a fresh one.
    @After
    public void freshSdk() {
        synchronized (XYOcrChecker.class) { // after a scan (re)start in flight
            XYOCR.getInstance().destroyOcrScan();
        }
        ReflectionHelpers.setStaticField(XYOCR.class, "mXyOcr", null);
        ReflectionHelpers.setStaticField(SharedPrefsUtil.class, "prefs", null);
        XYOCRSDK.getInstance().init(null, null, null);
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private XYCameraPreview scanScreen(Class<? extends Activity> screen, int previewId, Runnable startScan) throws InterruptedException {
        return scanScreen(screen, previewId, startScan, false);
    }

    private XYCameraPreview scanScreen(Class<? extends Activity> screen, int previewId, Runnable startScan, boolean cameraFirst) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // a back camera
        XYOCRSDK.getInstance().init("M001", "T001", "L001");
        startScan.run();
        clickInPrivacyDialog("我同意");
        XYCameraPreview preview = Robolectric.buildActivity(screen, nextStartedActivity()).setup().get().findViewById(previewId);
        if (cameraFirst) {
            await(() -> ReflectionHelpers.getField(preview, "camera") != null);
        }
        // Robolectric's surface never reports its size by itself
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, preview.getWidth(), preview.getHeight());
        return preview;
    }

    // Robolectric's camera streams a frame of the card at (x0,y0)-(x1,y1) to the preview until the toast shows.
    private static void stream(XYCameraPreview preview, double x0, double y0, double x1, double y1, String toast) {
        await(() -> {
            Camera camera = ReflectionHelpers.getField(preview, "camera");
            if (camera != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                shadowOf(camera).invokePreviewCallback(card(size.width, size.height, x0, y0, x1, y1));
            }
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    // NV21 picture: a light card in the dark, its portrait (dark) on the right
    private static byte[] card(int w, int h, double x0, double y0, double x1, double y1) {
        byte[] px = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double u = ((double) x / w - x0) / (x1 - x0), v = ((double) y / h - y0) / (y1 - y0);
                if (u >= 0 && u < 1 && v >= 0 && v < 1 && !(u > .6 && u < .9 && v > .2 && v < .8)) {
                    px[y * w + x] = -1;
                }
            }
        }
        return px;
    }
}
