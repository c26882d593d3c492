/*
 * Shared constants; Sex converts to the server's integer code through toInt.
 */
package com.ixnetor.community.constant;

public class CommonConstants {

    /**
     * 性别。服务器的值: 1 男, 0 女。
     */
    public enum Sex {
        boy, girl;

        public static int toInt(Sex sex) {
            // Only boy gives 1; girl and null both give 0.
            return sex == boy ? 1 : 0;
        }
    }
}
