// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: a body carrying a file.
// The in-process hub serves the file itself, so the remote url is the sender's file path and the
// receiver's copy points at the same file.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String remoteUrl;

    EMFileMessageBody(File file) {
        this.localUrl = file == null ? null : file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** Called by the hub when the file is accepted for sending. */
    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    /** The copy the receiver gets. */
    abstract EMFileMessageBody copyForReceiver();
}
