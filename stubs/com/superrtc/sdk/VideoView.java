// Stand-in for the Easemob call SDK (superrtc), which no registry serves: holds the scale modes
// of a call video view.
package com.superrtc.sdk;

public final class VideoView {

    public enum EMCallViewScaleMode {
        /** Fills the view, cropping the frame. */
        EMCallViewScaleModeAspectFill,
        /** Shows the whole frame inside the view. */
        EMCallViewScaleModeAspectFit
    }

    private VideoView() {
    }
}
