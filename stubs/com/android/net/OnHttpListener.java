// Stand-in for the com.android UI library: receives OkHttp results on the main thread.
package com.android.net;

public interface OnHttpListener {
    void onHttpSucceed(HttpResponse response);

    void onHttpFailure(HttpResponse response);
}
