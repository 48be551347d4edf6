// Stand-in for the app network library's parameter builder (no registry serves it): the members the app calls.
package com.dtk.lib_net.request;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtil {

    /**
     * The form fields of a request plus the common ones every request carries.
     */
    public static Map<String, String> buildParams(Map<String, String> formMap, Context context) {
        Map<String, String> params = new HashMap<>(formMap);
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("platform", "android");
        params.put("version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("package", context.getPackageName());
        return params;
    }
}
