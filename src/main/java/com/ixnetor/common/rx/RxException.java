package com.ixnetor.common.rx;

/**
 * An error whose message is meant for the user, e.g. "network not available" or a server message.
 */
public class RxException extends RuntimeException {

    public RxException(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
