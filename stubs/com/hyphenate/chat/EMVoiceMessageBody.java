// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: a voice body with its
// length in seconds.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    EMFileMessageBody copyForReceiver() {
        EMVoiceMessageBody copy = new EMVoiceMessageBody(null, length);
        copy.setLocalUrl(getRemoteUrl());
        copy.setRemoteUrl(getRemoteUrl());
        return copy;
    }

    @Override
    public String toString() {
        return "voice:" + getRemoteUrl() + "," + length + "s";
    }
}
