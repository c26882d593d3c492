/*
 * Event bus payload carrying a single success flag; its subscribers decide what follows.
 */
package com.ixnetor.community.entity.eventbus;

public class LoginEvent {
    public boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }
}
