// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: a command body; command
// messages go to onCmdMessageReceived and are not kept in the conversation.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
