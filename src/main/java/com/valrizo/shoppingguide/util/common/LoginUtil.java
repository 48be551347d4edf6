/*
 * Keeps the logged-in user id in private SharedPreferences. A user counts as logged in exactly
 * when an id is stored.
 */
package com.valrizo.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户，存于本机
 */
public class LoginUtil {

    private static final String PREFS = "login_user";

    /**
     * Uses the application context, so passing a short-lived Activity does not keep it referenced.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Passing null to login removes the stored key, so this then returns false.
     */
    public static boolean isLoggedIn(Context context) {
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    /**
     * apply writes to disk in the background; reads in the same process see the new value at once.
     */
    public static void login(Context context, String userId) {
        prefs(context).edit().putString("user_id", userId).apply();
    }
}
