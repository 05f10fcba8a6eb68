// Stand-in for the com.android UI library: parameters, files, headers and options of an OkHttp.post call.
package com.android.net;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    /** Option key: "json" sends the string params as a JSON object instead of a multipart form. */
    public static final int REQUEST_CONTENT_TYPE = 6;

    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<Integer, String> options = new HashMap<>();

    public void add(String key, String value) {
        stringParams.put(key, value == null ? "" : value);
    }

    public void add(int option, String value) {
        options.put(option, value);
    }

    public void add(String key, File file) {
        fileParams.put(key, file);
    }

    public void addHeader(String key, String value) {
        if (value != null) headers.put(key, value);
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    String getOption(int option) {
        return options.get(option);
    }
}
