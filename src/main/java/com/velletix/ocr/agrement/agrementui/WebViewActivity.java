/*
 * Shows one web page in a full-screen WebView below a title bar with a back arrow and a marquee
 * title that follows the page title. A thin progress bar sits under the title bar and is visible
 * only while a page loads. startActivity passes the URL in an extra, and onCreate builds the
 * views, wires the back arrow and then loads the URL and configures the WebView. Both the arrow
 * and the back key step back through page history. Once a main-frame load has failed, the
 * isLoadFailure flag makes them leave the screen instead, and the failed page is replaced by a
 * nearly blank HTML page.
 */
package com.velletix.ocr.agrement.agrementui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velletix.ocr.agrement.ui.DisplayUtil;
import com.velletix.ocr.agrement.view.BackArrowView;

public class WebViewActivity extends Activity {

    /**
     * Extra key written by startActivity and read by setWebView.
     */
    private static final String KEY_URL = "url";

    /**
     * Set when a main-frame load fails and never cleared, so after any failure the arrow and the
     * back key finish the activity rather than go back in history.
     */
    private boolean isLoadFailure = false;

    private TextView tvTitle;

    private View imgBack;

    private WebView webView;

    private ProgressBar progressBar;

    /**
     * Replacement page loaded on a main-frame error: a viewport-sized body holding only
     * non-breaking spaces, so the view shows an empty page instead of the failed one.
     */
    private static final String webFail = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n" +
            "<html>\n" +
            "<head>\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
            "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\">\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">\n" +
            "    <title></title>\n" +
            "</head>\n" +
            "<body> \u00a0\u00a0\n" +
            "</body>\n" +
            "</html>";
    private static final String ENCODING_TYPE = "utf-8";
    private static final String MIME_TYPE = "text/html";

    private Drawable getImgBackDrawable() {
        Drawable[] drawables = new Drawable[1];
        RotateDrawable rotateDrawable = new RotateDrawable();
        rotateDrawable.setPivotX(0.45f);
        rotateDrawable.setPivotY(0.45f);
        rotateDrawable.setFromDegrees(315);
        rotateDrawable.setToDegrees(0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int color = Color.parseColor("#ec6d67");
        gradientDrawable.setColor(color);
        gradientDrawable.setSize(DisplayUtil.dpToPx(this, 20f), DisplayUtil.dpToPx(this, 2f));
        rotateDrawable.setDrawable(gradientDrawable);

        drawables[0] = rotateDrawable;
        return new LayerDrawable(drawables);
    }

    /**
     * 动态布局
     */
    private View initDynamicView() {
        LinearLayout contentView = new LinearLayout(this);
        ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(rootLp);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        int color = Color.parseColor("#ffffff");
        contentView.setBackgroundColor(color);
        //标题栏返回
        imgBack = new BackArrowView(this);
        ViewGroup.LayoutParams imgBackLp = new ViewGroup.LayoutParams(DisplayUtil.dpToPx(this, 40f), DisplayUtil.dpToPx(this, 40f));
        imgBack.setLayoutParams(imgBackLp);
        imgBack.setPadding(DisplayUtil.dpToPx(this, 5f), DisplayUtil.dpToPx(this, 5f), DisplayUtil.dpToPx(this, 5f), DisplayUtil.dpToPx(this, 5f));
        contentView.addView(imgBack);
        //标题栏
        tvTitle = new TextView(this);
        LinearLayout.LayoutParams tvTitleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitleLp.gravity = Gravity.CENTER;
        tvTitleLp.setMargins(DisplayUtil.dpToPx(this, 30f), 0, DisplayUtil.dpToPx(this, 70f), 0);
        tvTitle.setLayoutParams(tvTitleLp);
        // Marquee scrolling of a long title also needs single-line text and the selected state,
        // both set below.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setMarqueeRepeatLimit(-1); //表示无限滚动
        tvTitle.setSingleLine(true);
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tvTitle.setSelected(true);
        contentView.addView(tvTitle);

        // Vertical root: the title bar, then a 3dp progress bar hidden until loading starts, then
        // the WebView filling the rest.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(contentView);
        //进度条
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        ViewGroup.LayoutParams progressBarLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(this, 3f));
        progressBar.setLayoutParams(progressBarLp);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);

        //webview
        webView = new WebView(this);
        ViewGroup.LayoutParams webViweLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViweLp);
        layout.addView(webView);

        return layout;
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back is allowed only while history exists and no load has failed;
                // otherwise the arrow closes the screen, the same rule onKeyDown applies.
                boolean canGoBack = webView.canGoBack();
                if (canGoBack && !isLoadFailure) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });
    }

    private void setWebView() {
        Intent intent = getIntent();
        // The URL comes from the extra set by startActivity; if that extra is missing,
        // getStringExtra returns null.
        String url = intent.getStringExtra(KEY_URL);
        webView.loadUrl(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets some HTTP content load inside an HTTPS
            // page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it with that value. For example,
                // 40 fills 40% of the bar, given the default maximum of 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles and any title containing "html" are ignored, so the bar keeps its
                // previous text; for example, a reported title of index.html is not shown.
                if (tvTitle != null && !TextUtils.isEmpty(title) && !title.contains("html")) {
                    tvTitle.setText(title);
                }

            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setDefaultTextEncodingName(ENCODING_TYPE);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，只从网络获取数据.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        //设置自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//将图片调整到合适的大小
        settings.setUseWideViewPort(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//设置滚动条的样式
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(true); // 显示水平滚动条
        webView.requestFocus(); //使布局中的Webview获得焦点

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {// 图片等子资源加载失败时保留页面
                    // The flag is set before the blank page loads, so both back handlers finish
                    // the activity instead of returning to the failed address.
                    isLoadFailure = true;
                    webView.loadData(webFail, MIME_TYPE, ENCODING_TYPE);
                }
            }

            //证书校验失败时停止加载
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

        });
    }

    /**
     * No task flag is added here, so the context must be able to start activities;
     * PrivacyDialogActivity passes a view's context from its span click.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initDynamicView());
        initListener();
        // initListener and setWebView both use views created by initDynamicView, so that call
        // comes first.
        setWebView();
    }

    /**
     * 搞定点击back键, webview不能返回，直接退出界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果不做任何处理，点击物理Back键，整个Activity会被销毁
        //在访问的网页里，如果有上一页，就执行上一步
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !isLoadFailure) {
            // Returning true consumes the key so the default handling in super never runs for this
            // press.
            webView.goBack();
            return true;
        }
        // Other keys, and back when there is no history or a load has failed, fall through to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}
