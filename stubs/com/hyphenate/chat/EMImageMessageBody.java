// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: an image body; the
// thumbnail is the image file itself (no scaling is done here).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    @Override
    EMFileMessageBody copyForReceiver() {
        EMImageMessageBody copy = new EMImageMessageBody(null);
        copy.setLocalUrl(getRemoteUrl());
        copy.setRemoteUrl(getRemoteUrl());
        copy.sendOriginalImage = sendOriginalImage;
        return copy;
    }

    @Override
    public String toString() {
        return "image:" + getRemoteUrl();
    }
}
