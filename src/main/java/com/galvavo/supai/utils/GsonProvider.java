/*
 * Hands out one shared Gson, built lazily by the first getGson call and reused by every later
 * call.
 */
package com.galvavo.supai.utils;

import com.google.gson.Gson;

public class GsonProvider {
  private static Gson gson;

  private GsonProvider() {
  }

  public static Gson getGson() {
    if (gson == null) {
      gson = new Gson();
    }
    return gson;
  }
}
