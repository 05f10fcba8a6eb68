package com.velletix.ocr.agrement.agrementhttp;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 同步表单POST，返回响应内容；无法连接或服务器出错时返回"-1"
     */
    public static String post(String url, Map<String, String> params, String charset) {
        FormBody.Builder form = new FormBody.Builder(Charset.forName(charset));
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : "-1";
        } catch (Exception e) {
            return "-1";
        }
    }
}
