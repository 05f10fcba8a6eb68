// Stand-in for the com.android utility library: loads a url or an HTML string into a WebView.
package com.android.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebLoader {

    public interface OnWebPageLoadListener {
        void onPageFinished(WebView view, String url);
    }

    private WebLoader(final Builder b) {
        b.webView.getSettings().setJavaScriptEnabled(b.javaScript);
        b.webView.getSettings().setDomStorageEnabled(true);
        b.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (b.listener != null) b.listener.onPageFinished(view, url);
            }
        });
        if (b.url != null) {
            b.webView.loadUrl(b.url);
        } else if (b.data != null) {
            b.webView.loadDataWithBaseURL(null, b.data, "text/html", "utf-8", null);
        }
    }

    public static class Builder {
        private final WebView webView;
        private String url, data;
        private boolean javaScript;
        private OnWebPageLoadListener listener;

        public Builder(WebView webView) {
            this.webView = webView;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder data(String html) {
            this.data = html;
            return this;
        }

        public Builder javaScriptEnabled(boolean enabled) {
            this.javaScript = enabled;
            return this;
        }

        public Builder pageLoadListener(OnWebPageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public WebLoader build() {
            return new WebLoader(this);
        }
    }
}
