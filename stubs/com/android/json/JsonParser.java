// Stand-in for the com.android UI library: maps JSON text (org.json) to beans by reflection, and back.
package com.android.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonParser {

    /**
     * Fills the declared non-static fields named like the keys: String fields get the value as text (JSON null -> ""),
     * int fields the number, List fields their parsed elements, other fields a parsed bean. Null, "" or "null" -> null.
     */
    public static <T> T parseJSONObject(Class<T> cls, String json) {
        if (json == null || json.isEmpty() || json.equals("null")) return null;
        try {
            JSONObject o = new JSONObject(json);
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !o.has(f.getName())) continue;
                    f.setAccessible(true);
                    f.set(bean, value(f.getType(), f.getGenericType(), o.get(f.getName())));
                }
            }
            return bean;
        } catch (JSONException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A mutable list; empty when json is not an array. */
    public static <T> List<T> parseJSONArray(Class<T> cls, String json) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(String.valueOf(json));
            for (int i = 0; i < array.length(); i++) list.add(cls.cast(value(cls, cls, array.get(i))));
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /** A flat map of the values as text; empty when json is not an object. */
    public static Map<String, String> parseJSONObject(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject o = new JSONObject(String.valueOf(json));
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, text(o.get(key)));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    /** The bean's non-static fields as a JSON object. */
    public static String parseObject(Object bean) {
        JSONObject o = new JSONObject();
        try {
            for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    Object v = f.get(bean);
                    o.put(f.getName(), v == null ? JSONObject.NULL : v);
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new RuntimeException(e);
        }
        return o.toString();
    }

    private static Object value(Class<?> type, Type generic, Object v) throws JSONException {
        if (type == String.class) return text(v);
        if (type == int.class || type == Integer.class) {
            String s = text(v);
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        }
        if (type == List.class) {
            return parseJSONArray((Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0], text(v));
        }
        return parseJSONObject(type, text(v));
    }

    /** Integral numbers without ".0", nested objects and arrays as their JSON text, null as "". */
    private static String text(Object v) throws JSONException {
        if (v == JSONObject.NULL) return "";
        return v instanceof Number ? JSONObject.numberToString((Number) v) : String.valueOf(v);
    }
}
