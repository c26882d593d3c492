// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: receives the states a call
// walks through. CallError's text is what the app compares against (e.g. "busy").
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        IDLE, RINGING, ANSWERING, CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED,
        NETWORK_UNSTABLE, NETWORK_NORMAL, NETWORK_DISCONNECTED,
        VIDEO_PAUSE, VIDEO_RESUME, VOICE_PAUSE, VOICE_RESUME
    }

    enum CallError {
        ERROR_NONE("error_none"),
        ERROR_TRANSPORT("error_transport"),
        ERROR_UNAVAILABLE("error_unavailable"),
        REJECTED("rejected"),
        ERROR_NORESPONSE("error_noresponse"),
        ERROR_BUSY("busy"),
        ERROR_NO_DATA("error_no_data");

        private final String text;

        CallError(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    void onCallStateChanged(CallState callState, CallError error);
}
