/*
 * Checks sign-in and sign-up input with two precompiled patterns, and a null input never matches
 * either one.
 */
package com.ixnetor.community.util;

import java.util.regex.Pattern;

/**
 * 登录/注册输入的格式检查
 */
public class TextTools {

    /** 大陆手机号: 11 位, 1 开头, 第二位 3-9 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码: 6 到 16 位字母, 数字或英文符号, 不含空格和中文 */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    public static boolean isPhoneNumber(String text) {
        // Only the phone number is trimmed, so surrounding spaces pass here. Any space in a
        // password fails, because space falls outside the password's character range.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
