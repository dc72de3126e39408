package com.garteno.nthm.zhfq.utils;

import android.content.Context;
import android.os.Build;

/**
 * Local user state in a named preference file (Const.User_Info) and device facts for the login.
 */
public class Helper {

    public static void saveToSP(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * A missing key reads as "", so callers may chain equals on the result.
     */
    public static String getFromSP(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getAppVersion(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
