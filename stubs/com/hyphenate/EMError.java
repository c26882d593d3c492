// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: the error codes the
// stand-in reports.
package com.hyphenate;

public class EMError {
    /** Wrong account or password. */
    public static final int INVALID_PASSWORD = 202;
    /** The operation needs a logged-in account. */
    public static final int USER_NOT_LOGIN = 201;
    /** The recipient has put the sender on the blacklist. */
    public static final int USER_PERMISSION_DENIED = 210;
    /** A message without recipient or body. */
    public static final int MESSAGE_INVALID = 500;
    /** The peer of a call is not reachable. */
    public static final int CALL_REMOTE_OFFLINE = 801;
    /** No call to act on. */
    public static final int CALL_NOT_EXIST = 802;
    /** The caller is already in a call. */
    public static final int CALL_BUSY = 803;

    private EMError() {
    }
}
