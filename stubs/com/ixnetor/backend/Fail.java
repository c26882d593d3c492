// Stand-in for the app's backend server, which is not to be had: a reply with a failure code.
package com.ixnetor.backend;

/**
 * Thrown by a handler to answer with code and msg instead of its normal reply. Fields in extra go
 * into the same reply (e.g. the platuid of login's -10, the summary of an ended live's -20036).
 */
public class Fail extends RuntimeException {

    public final int code;
    public final Rec extra;

    public Fail(int code, String msg) {
        this(code, msg, null);
    }

    public Fail(int code, String msg, Rec extra) {
        super(msg);
        this.code = code;
        this.extra = extra;
    }
}
