// Stand-in for the com.android UI library: asynchronous POST on okhttp3, results posted to the main thread.
package com.android.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** listener may be null; it gets onHttpSucceed for HTTP 2xx, onHttpFailure otherwise (code 0: no response). */
    public static void post(final String url, final RequestParams params, final OnHttpListener listener) {
        Request.Builder request = new Request.Builder().url(url).post(body(params));
        for (Map.Entry<String, String> h : params.getHeaders().entrySet()) request.addHeader(h.getKey(), h.getValue());
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, new HttpResponse(url, params, 0, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    deliver(listener, new HttpResponse(url, params, response.code(), body.string()));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(final OnHttpListener listener, final HttpResponse response) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.code() / 100 == 2) listener.onHttpSucceed(response);
            else listener.onHttpFailure(response);
        });
    }

    private static RequestBody body(RequestParams params) {
        Map<String, String> strings = params.getStringParams();
        if ("json".equals(params.getOption(RequestParams.REQUEST_CONTENT_TYPE))) {
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<String, String> e : strings.entrySet()) json.put(e.getKey(), raw(e.getValue()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        }
        if (strings.isEmpty() && params.getFileParams().isEmpty()) return new FormBody.Builder().build();
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : strings.entrySet()) form.addFormDataPart(e.getKey(), e.getValue());
        for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
            File f = e.getValue();
            form.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        return form.build();
    }

    /** JSON array / object text is embedded as JSON, anything else as a string. */
    private static Object raw(String value) {
        boolean json = value.startsWith("[") && value.endsWith("]") || value.startsWith("{") && value.endsWith("}");
        try {
            return json ? new JSONTokener(value).nextValue() : value;
        } catch (JSONException e) {
            return value;
        }
    }
}
