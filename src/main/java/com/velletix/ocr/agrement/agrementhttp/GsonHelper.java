/*
 * Deserializes JSON into the given type, using a fresh Gson instance per call.
 */
package com.velletix.ocr.agrement.agrementhttp;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonHelper {
  public static <T> T fromJson(String json, Type type) {
    Gson gson = new Gson();
    return gson.fromJson(json, type);
  }
}
