package com.obvifen.everyone.rent.entity;

import com.android.json.JsonParser;
import com.obvifen.everyone.rent.utils.Null;

import java.util.HashMap;
import java.util.Map;

public class Body {
    private String code;
    private String msg;
    private String items;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getItems() {
        return items;
    }

    public Map<String, String> getItemsMap() {
        return Null.value(items).isEmpty() ? new HashMap<String, String>() : JsonParser.parseJSONObject(items);
    }
}
