package com.garteno.nthm.zhfq.utils;

public class RegexUtils {

    /**
     * At least 8 characters with a letter, a digit and a special character.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z\\d]).{8,}$");
    }
}
