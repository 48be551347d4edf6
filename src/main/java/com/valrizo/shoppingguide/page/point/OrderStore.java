/*
 * Saves any object as Gson JSON under a key in the private my_orders preferences file, and reads
 * it back using a Type supplied by the caller.
 */
package com.valrizo.shoppingguide.page.point;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 订单数据存于本机（SharedPreferences，JSON）
 */
public class OrderStore {

    private static final String PREFS = "my_orders";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, Object value) {
        // apply writes to disk in the background, so the call returns before the write is
        // finished. Reads through the same preferences object still see the new value.
        prefs(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * 未保存过时为 null
     */
    public static <T> T read(Context context, String key, Type type) {
        String json = prefs(context).getString(key, null);
        // Gson needs the caller's Type to rebuild generic values such as lists.
        return json == null ? null : new Gson().<T>fromJson(json, type);
    }
}
