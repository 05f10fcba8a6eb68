/*
 * Shows content in a WebView, with the title taken from the TITLE extra. With a URL extra it loads
 * that URL directly; without one it fetches the config entry named by the KEY extra and renders
 * the returned value as page data. A loading dialog is shown when the request starts and is
 * dismissed once a URL page has finished loading.
 */
package com.obvifen.everyone.rent.main;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.WebLoader;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;

public class WebAty extends BaseAty
{
    @ViewInject(R.id.web_content)
    private WebView  web_content;

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;

    private Article  article;

    private String   url;

    private int      count   = 0;

    /**
     * Intent extra keys: callers pass TITLE and either URL or KEY.
     */
    public static final String TITLE  = "title";

    public static final String URL    = "url";

    public static final String KEY    = "key";

    @Override
    protected int setContentLayoutById()
    {
        return R.layout.aty_privateauth;
    }

    @Override
    protected void onPrepare()
    {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        url = getIntent().getStringExtra(URL);
        tv_navigation.setText(getIntent().getStringExtra(TITLE));
        article = new Article();
    }

    @OnClick({ R.id.iv_back })
    private void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_back)
        {
            finish();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onHttpRequest()
    {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        // An empty or missing URL selects config mode, where the KEY extra names the config entry.
        if (TextUtils.isEmpty(url))
        {
            article.getSysConfigInfo(getIntent().getStringExtra(KEY), this);
        }
        else
        {
            // JavaScript and DOM storage are enabled for URL pages; on API 21 and above, mixed
            // content uses compatibility mode.
            web_content.getSettings().setJavaScriptEnabled(true);
            web_content.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                web_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            WebLoader.Builder builder = new WebLoader.Builder(web_content);
            builder.url(url);
            builder.javaScriptEnabled(true);
            builder.pageLoadListener(new WebLoader.OnWebPageLoadListener()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    // Dismisses the dialog shown at the start of onHttpRequest.
                    dismissLoadingDialog();
                }
            });
            builder.build();
        }
    }

    @Override
    public void onHttpSucceed(HttpResponse response)
    {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0"))
        {
            // The config value under "value" is loaded as page data, not as a URL.
            String value = body.getItemsMap().get("value");
            WebLoader.Builder builder = new WebLoader.Builder(web_content);
            builder.data(value);
            builder.build();
        }
        else
        {
            showToast(body.getMsg());
        }
    }
}
