package com.garteno.nthm.zhfq.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared checks and helpers: phone and ID-card rules, masking, dates, the fast-click guard, and a
 * small preference store of its own (isLogin, IsTelLogin, token, locationStr).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    /** Taps closer together than this count as one. */
    private static final int MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22",
            "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static void setParam(Context context, String key, Object value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, String.valueOf(value)).commit();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static String getUid(Context context) {
        return Helper.getFromSP(context, Const.User_Info, Const.UserID);
    }

    /** The user id, or the phone number for a user who logged in by phone only. */
    public static String getUidorTelid(Context context) {
        String uid = getUid(context);
        if (isEmpty(uid)) {
            uid = Helper.getFromSP(context, Const.User_Info, Const.UserTel);
        }
        return uid;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Before Android 5 GridLayout has no column weights, so callers size the cells themselves. */
    public static boolean isOldSys() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** True when this tap follows the last one within MIN_CLICK_DELAY ms: the caller ignores it. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    /**
     * An icon path of the backend as a full URL. The markers "xx" (empty cell), "gengduo" (more)
     * and "jubao" (report) and full URLs pass through; null or "" gives null (default icon).
     */
    public static String imageSet(String path) {
        if (isEmpty(path)) {
            return null;
        }
        if ("xx".equals(path) || "gengduo".equals(path) || "jubao".equals(path) || path.startsWith("http")) {
            return path;
        }
        return Constant.Imageurl + path;
    }

    /** A date of the backend, "/Date(ms)/" or already text, in the given pattern. */
    public static String getDate(String date, String pattern) {
        if (date == null) {
            return "";
        }
        Matcher m = Pattern.compile("Date\\((-?\\d+)").matcher(date);
        return m.find() ? new SimpleDateFormat(pattern).format(new Date(Long.parseLong(m.group(1)))) : date;
    }

    public static String getWeekDay() {
        String[] days = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 35010219900101123X -> 3501**********123X */
    public static String hideId(String id) {
        return id.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2");
    }

    /** 13812345678 -> 138****5678 */
    public static String hidePhoneNum(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /** The 17th digit of the ID number: odd for men. */
    public static String getSexFromId(String id) {
        return Integer.parseInt(id.substring(16, 17)) % 2 == 1 ? "男" : "女";
    }

    /** Full years from the birth date in the ID number until today. */
    public static int getAgeFromId(String id) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(id.substring(6, 10));
        int monthDay = Integer.parseInt(id.substring(10, 14));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age;
    }

    /**
     * Checks an 18-digit ID number (GB 11643): digits, province, birth date and the check digit.
     * Returns "true" or the reason it is not valid.
     */
    public static String validate_effective(String id) {
        if (id == null || id.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        if (!id.substring(0, 17).matches("\\d{17}")) {
            return "身份证号码除最后一位外，都应为数字。";
        }
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            Date birth = f.parse(id.substring(6, 14));
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围。";
            }
        } catch (Exception e) {
            return "身份证生日无效。";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码。";
        }
        return "true";
    }
}
