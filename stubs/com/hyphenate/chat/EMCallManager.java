// Stand-in for the Easemob (Hyphenate) SDK, which no registry serves: one-to-one voice and video
// calls between accounts of the in-process hub, with no media. A call walks its listeners
// through CONNECTING, CONNECTED, (ANSWERING,) ACCEPTED and DISCONNECTED; an unreachable peer gives
// ERROR_UNAVAILABLE, a peer in another call ERROR_BUSY, a refusal REJECTED. The callee also gets
// the broadcast getIncomingCallBroadcastAction() with extras "from" and "type" ("voice"/"video")
// when EMClient.init was given a context and the callee's app listens for calls (as the SDK, only
// the callee's device gets it). As in the SDK, state changes reach the listeners later, in
// order, on the call manager's own thread, not inside the call that caused them.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMCallManager {

    /** One call between two accounts. */
    private static final class Call {
        final String caller;
        final String callee;
        final String type;
        boolean accepted;

        Call(String caller, String callee, String type) {
            this.caller = caller;
            this.callee = callee;
            this.type = type;
        }

        String peerOf(String user) {
            return user.equals(caller) ? callee : caller;
        }
    }

    private final List<Call> calls = new ArrayList<>();
    private final ExecutorService callThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMCallManager");
        t.setDaemon(true);
        return t;
    });
    private final EMCallOptions callOptions = new EMCallOptions();
    private EMCallSurfaceView localSurfaceView;
    private EMCallSurfaceView oppositeSurfaceView;
    private boolean frontCamera = true;

    EMCallManager() {
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        EMHub.INSTANCE.addCallListener(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        EMHub.INSTANCE.removeCallListener(listener);
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    /** Views that would show the local camera and the other party. */
    public void setSurfaceView(EMCallSurfaceView localView, EMCallSurfaceView oppositeView) {
        this.localSurfaceView = localView;
        this.oppositeSurfaceView = oppositeView;
    }

    public String getIncomingCallBroadcastAction() {
        Context context = EMClient.getInstance().getContext();
        return (context == null ? "" : context.getPackageName()) + ".action.incomingcall";
    }

    public void makeVoiceCall(String to) throws HyphenateException {
        makeCall(to, "voice");
    }

    public void makeVideoCall(String to) throws HyphenateException {
        makeCall(to, "video");
    }

    private void makeCall(String to, String type) throws HyphenateException {
        String caller = EMClient.requireUser();
        Call call = null;
        CallError refusal = null;
        synchronized (this) {
            if (callOf(caller) != null) {
                throw new HyphenateException(EMError.CALL_BUSY, "already in a call");
            }
            if (to == null || to.equals(caller) || !EMHub.INSTANCE.isOnline(to)
                    || EMHub.INSTANCE.isBlocked(to, caller)) {
                refusal = CallError.ERROR_UNAVAILABLE;
            } else if (callOf(to) != null) {
                refusal = CallError.ERROR_BUSY;
            } else {
                call = new Call(caller, to, type);
                calls.add(call);
            }
        }
        notify(caller, CallState.CONNECTING, CallError.ERROR_NONE);
        if (call == null) {
            notify(caller, CallState.DISCONNECTED, refusal);
            return;
        }
        notify(call.callee, CallState.CONNECTING, CallError.ERROR_NONE);
        broadcastIncoming(call);
        notify(caller, CallState.CONNECTED, CallError.ERROR_NONE);
        notify(call.callee, CallState.CONNECTED, CallError.ERROR_NONE);
    }

    private void broadcastIncoming(Call call) {
        Context context = EMClient.getInstance().getContext();
        if (context != null && !EMHub.INSTANCE.callListeners(call.callee).isEmpty()) {
            Intent intent = new Intent(getIncomingCallBroadcastAction());
            intent.setPackage(context.getPackageName());
            intent.putExtra("from", call.caller);
            intent.putExtra("type", call.type);
            intent.putExtra("to", call.callee);
            context.sendBroadcast(intent);
        }
    }

    /** The callee takes the ringing call. */
    public void answerCall() throws HyphenateException {
        String user = EMClient.requireUser();
        Call call;
        synchronized (this) {
            call = callOf(user);
            if (call == null || !call.callee.equals(user) || call.accepted) {
                throw new HyphenateException(EMError.CALL_NOT_EXIST, "no call to answer");
            }
            call.accepted = true;
        }
        notify(user, CallState.ANSWERING, CallError.ERROR_NONE);
        notify(call.callee, CallState.ACCEPTED, CallError.ERROR_NONE);
        notify(call.caller, CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    /** The callee refuses the ringing call; the caller sees REJECTED. */
    public void rejectCall() throws HyphenateException {
        String user = EMClient.requireUser();
        Call call;
        synchronized (this) {
            call = callOf(user);
            if (call == null || !call.callee.equals(user) || call.accepted) {
                throw new HyphenateException(EMError.CALL_NOT_EXIST, "no call to reject");
            }
            calls.remove(call);
        }
        notify(call.callee, CallState.DISCONNECTED, CallError.ERROR_NONE);
        notify(call.caller, CallState.DISCONNECTED, CallError.REJECTED);
    }

    /** Either side ends the call (or cancels it before it is answered). */
    public void endCall() throws HyphenateException {
        String user = EMClient.requireUser();
        if (!endCallOf(user)) {
            throw new HyphenateException(EMError.CALL_NOT_EXIST, "no call to end");
        }
    }

    /** Ends user's call if there is one; both sides see DISCONNECTED. */
    boolean endCallOf(String user) {
        Call call;
        synchronized (this) {
            call = user == null ? null : callOf(user);
            if (call == null) {
                return false;
            }
            calls.remove(call);
        }
        notify(user, CallState.DISCONNECTED, CallError.ERROR_NONE);
        notify(call.peerOf(user), CallState.DISCONNECTED, CallError.ERROR_NONE);
        return true;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        tellPeer(CallState.VOICE_PAUSE);
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        tellPeer(CallState.VOICE_RESUME);
    }

    public void pauseVideoTransfer() throws HyphenateException {
        tellPeer(CallState.VIDEO_PAUSE);
    }

    public void resumeVideoTransfer() throws HyphenateException {
        tellPeer(CallState.VIDEO_RESUME);
    }

    /** Switches between the front and back camera; returns true when the front one is now used. */
    public synchronized boolean switchCamera() {
        frontCamera = !frontCamera;
        return frontCamera;
    }

    private void tellPeer(CallState state) throws HyphenateException {
        String user = EMClient.requireUser();
        Call call;
        synchronized (this) {
            call = callOf(user);
            if (call == null || !call.accepted) {
                throw new HyphenateException(EMError.CALL_NOT_EXIST, "no call in progress");
            }
        }
        notify(call.peerOf(user), state, CallError.ERROR_NONE);
    }

    private Call callOf(String user) {
        for (Call call : calls) {
            if (call.caller.equals(user) || call.callee.equals(user)) {
                return call;
            }
        }
        return null;
    }

    private void notify(String user, CallState state, CallError error) {
        for (EMCallStateChangeListener listener : EMHub.INSTANCE.callListeners(user)) {
            callThread.execute(() -> listener.onCallStateChanged(state, error));
        }
    }
}
