// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: call settings; no media is
// sent, so they are only kept.
package com.hyphenate.chat;

public class EMCallOptions {
    private int minVideoKbps;

    EMCallOptions() {
    }

    public void setMinVideoKbps(int minVideoKbps) {
        this.minVideoKbps = minVideoKbps;
    }
}
