// Stand-in for the fragment stack library com.allen.fragmentstack, which no registry serves:
// written from this app's calls only.
package com.allen.fragmentstack;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * A fragment that lives in a RootActivity's stack: it starts other fragments, finishes itself,
 * gets back presses first, receives new intents and hands a result to the fragment that asked.
 */
public class RootFragment extends Fragment {

    private static final String STATE_INTENT = "fragmentstack:intent";
    private static final String STATE_REQUEST_CODE = "fragmentstack:requestCode";
    private static final String STATE_REQUESTER = "fragmentstack:requester";

    private FragmentIntent intent;
    /** -1 when the fragment was not started for a result. */
    int requestCode = -1;
    /** Stack tag of the fragment that asked for the result; null for the activity itself. */
    String requesterTag;
    int resultCode = Activity.RESULT_CANCELED;
    FragmentIntent resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (intent == null) {
                intent = savedInstanceState.getParcelable(STATE_INTENT);
            }
            requestCode = savedInstanceState.getInt(STATE_REQUEST_CODE, -1);
            requesterTag = savedInstanceState.getString(STATE_REQUESTER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_INTENT, getIntent());
        outState.putInt(STATE_REQUEST_CODE, requestCode);
        outState.putString(STATE_REQUESTER, requesterTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onResumeInMyTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onPauseInMyTask();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden means another fragment of the stack covers this one.
        if (hidden) {
            onPauseInMyTask();
        } else {
            onResumeInMyTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyInMyTask();
    }

    /** The fragment became the visible one of its stack (resumed, or uncovered). */
    public void onResumeInMyTask() {
    }

    /** The fragment stopped being the visible one (paused, or covered by another fragment). */
    public void onPauseInMyTask() {
    }

    /** The fragment left its stack for good. */
    public void onDestroyInMyTask() {
    }

    /** The intent this fragment was started with, or the latest one given through onNewIntent. */
    public FragmentIntent getIntent() {
        if (intent == null) {
            intent = new FragmentIntent(getClass());
            if (getArguments() != null) {
                intent.getArguments().putAll(getArguments());
            }
        }
        return intent;
    }

    void setIntent(FragmentIntent intent) {
        this.intent = intent;
    }

    /** Called instead of creating a new instance when a launch flag reuses this fragment. */
    public void onNewIntent(Bundle args) {
    }

    /** Key events go to the top fragment first; true means it was handled here. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /** Back press goes to the top fragment first; true means it was handled here. */
    public boolean onBackPressed() {
        return false;
    }

    /** Delivered when a fragment started with startFragmentForResult leaves the stack. */
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
    }

    public void setResult(int resultCode, FragmentIntent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void startFragment(Class<? extends RootFragment> cls) {
        startFragment(new FragmentIntent(cls));
    }

    public void startFragment(FragmentIntent intent) {
        RootActivity activity = getRootActivity();
        if (activity != null) {
            activity.start(intent, null, -1);
        }
    }

    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        RootActivity activity = getRootActivity();
        if (activity != null) {
            RootFragment host = activity.stackMember(this);
            activity.start(intent, host == null ? null : host.getTag(), requestCode);
        }
    }

    /** Pops this fragment (or the stack fragment that holds it as a child). */
    public void finish() {
        RootActivity activity = getRootActivity();
        if (activity != null) {
            activity.finishFragment(this);
        }
    }

    private RootActivity getRootActivity() {
        return getActivity() instanceof RootActivity ? (RootActivity) getActivity() : null;
    }
}
