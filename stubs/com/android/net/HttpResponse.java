// Stand-in for the com.android UI library: the result of an OkHttp.post call.
package com.android.net;

public class HttpResponse {

    private final String url, body;
    private final RequestParams params;
    private final int code;

    /** code is 0 when no response arrived (body null). */
    public HttpResponse(String url, RequestParams params, int code, String body) {
        this.url = url;
        this.params = params;
        this.code = code;
        this.body = body;
    }

    /** The URL as requested. */
    public String url() {
        return url;
    }

    public RequestParams requestParams() {
        return params;
    }

    public int code() {
        return code;
    }

    public String body() {
        return body;
    }
}
