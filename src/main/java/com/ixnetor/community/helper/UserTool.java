/*
 * Stores the last login account name in shared preferences. Null is stored as an empty string, and
 * a missing value reads back as empty.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.SharedPrefUtils;

/**
 * 记住上次登录用的账号名, 登录页预填
 */
public class UserTool {

    private static final String KEY_ACCOUNT_NAME = "last_login_account_name";

    public static void setAccount(String accountName) {
        SharedPrefUtils.write(KEY_ACCOUNT_NAME, accountName == null ? "" : accountName);
    }

    public static String getAccountName() {
        String name = SharedPrefUtils.readString(KEY_ACCOUNT_NAME);
        return name == null ? "" : name;
    }
}
