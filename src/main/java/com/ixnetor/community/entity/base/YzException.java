package com.ixnetor.community.entity.base;

/**
 * Failure that carries the server's message, shown to the user as it is.
 */
public class YzException extends RuntimeException {
    private final String msg;

    public YzException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
