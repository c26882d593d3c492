// Stand-in for the fragment stack library com.allen.fragmentstack, which no registry serves:
// written from this app's calls only.
package com.allen.fragmentstack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a stack of RootFragments in the view with id getContainerId(). Only the top fragment is
 * shown; back and finish pop it, and the activity finishes when the last one goes.
 */
public class RootActivity extends FragmentActivity {

    private static final String STATE_STACK = "fragmentstack:stack";
    private static final String STATE_COUNTER = "fragmentstack:counter";

    private final ArrayList<RootFragment> stack = new ArrayList<RootFragment>();
    private int tagCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fragment manager has restored the fragments by now; rebuild the order from tags.
            tagCounter = savedInstanceState.getInt(STATE_COUNTER);
            ArrayList<String> tags = savedInstanceState.getStringArrayList(STATE_STACK);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
                    if (f instanceof RootFragment) {
                        stack.add((RootFragment) f);
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<String>();
        for (RootFragment f : stack) {
            tags.add(f.getTag());
        }
        outState.putStringArrayList(STATE_STACK, tags);
        outState.putInt(STATE_COUNTER, tagCounter);
    }

    /** Id of the view that holds the fragments; 0 uses the window content view. */
    protected int getContainerId() {
        return 0;
    }

    public void startFragment(Class<? extends RootFragment> cls) {
        startFragment(new FragmentIntent(cls));
    }

    public void startFragment(FragmentIntent intent) {
        start(intent, null, -1);
    }

    /** The result comes back to onFragmentResult of this activity. */
    public void startFragmentForResult(FragmentIntent intent, int requestCode) {
        start(intent, null, requestCode);
    }

    /** Result of a fragment this activity started with startFragmentForResult. */
    protected void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
    }

    @Override
    public void onBackPressed() {
        if (stack.isEmpty()) {
            super.onBackPressed();
            return;
        }
        RootFragment top = stack.get(stack.size() - 1);
        if (!top.onBackPressed()) {
            finishFragment(top);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!stack.isEmpty() && stack.get(stack.size() - 1).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!stack.isEmpty() && stack.get(stack.size() - 1).onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    void start(FragmentIntent intent, String requesterTag, int requestCode) {
        // A missing intent (e.g. an absent extra) starts nothing.
        if (intent == null || intent.cls == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        List<RootFragment> removed = new ArrayList<RootFragment>();
        if (intent.hasFlag(FragmentIntent.FLAG_CLEAR_TASK)) {
            removeFrom(0, ft, removed);
        }
        RootFragment existing = null;
        for (int i = stack.size() - 1; i >= 0 && existing == null; i--) {
            if (stack.get(i).getClass() == intent.cls) {
                existing = stack.get(i);
            }
        }
        if (existing != null) {
            int index = stack.indexOf(existing);
            boolean reuse = true;
            if (intent.hasFlag(FragmentIntent.FLAG_SINGLE_INSTANCE)) {
                removeFrom(index + 1, ft, removed);
                removeFrom(0, index, ft, removed);
            } else if (intent.hasFlag(FragmentIntent.FLAG_SINGLE_TASK)) {
                removeFrom(index + 1, ft, removed);
            } else if (intent.hasFlag(FragmentIntent.FLAG_REORDER_TO_FRONT)) {
                stack.remove(index);
                stack.add(existing);
            } else if (!(intent.hasFlag(FragmentIntent.FLAG_SINGLE_TOP) && index == stack.size() - 1)) {
                reuse = false;
                if (intent.hasFlag(FragmentIntent.FLAG_CLEAR_TOP)) {
                    removeFrom(index, ft, removed);
                }
            }
            if (reuse) {
                showTop(ft);
                commit(ft);
                deliverResults(removed);
                existing.setIntent(intent);
                existing.onNewIntent(intent.getArguments());
                return;
            }
        } else if (intent.hasFlag(FragmentIntent.FLAG_SINGLE_INSTANCE)) {
            removeFrom(0, ft, removed);
        }
        RootFragment fragment = (RootFragment) Fragment.instantiate(this, intent.cls.getName(), intent.getArguments());
        fragment.setIntent(intent);
        fragment.requestCode = requestCode;
        fragment.requesterTag = requesterTag;
        String tag = intent.cls.getName() + "#" + (++tagCounter);
        ft.add(containerId(), fragment, tag);
        stack.add(fragment);
        showTop(ft);
        commit(ft);
        deliverResults(removed);
    }

    /** Pops the stack fragment that is or holds the given fragment. */
    void finishFragment(RootFragment fragment) {
        RootFragment member = stackMember(fragment);
        if (member == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        stack.remove(member);
        ft.remove(member);
        if (stack.isEmpty()) {
            commit(ft);
            finish();
        } else {
            showTop(ft);
            commit(ft);
        }
        List<RootFragment> removed = new ArrayList<RootFragment>();
        removed.add(member);
        deliverResults(removed);
    }

    /** The fragment itself when it is in the stack, else its nearest stacked parent, else null. */
    RootFragment stackMember(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (stack.contains(f)) {
                return (RootFragment) f;
            }
        }
        return null;
    }

    private int containerId() {
        int id = getContainerId();
        return id != 0 ? id : android.R.id.content;
    }

    private void removeFrom(int from, FragmentTransaction ft, List<RootFragment> removed) {
        removeFrom(from, stack.size(), ft, removed);
    }

    private void removeFrom(int from, int to, FragmentTransaction ft, List<RootFragment> removed) {
        for (int i = to - 1; i >= from; i--) {
            RootFragment f = stack.remove(i);
            ft.remove(f);
            removed.add(f);
        }
    }

    private void showTop(FragmentTransaction ft) {
        for (int i = 0; i < stack.size(); i++) {
            if (i == stack.size() - 1) {
                ft.show(stack.get(i));
            } else {
                ft.hide(stack.get(i));
            }
        }
    }

    private void commit(FragmentTransaction ft) {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isDestroyed()) {
            ft.commitAllowingStateLoss();
        }
    }

    /** Runs after the stack is settled, so a requester may start or finish fragments itself. */
    private void deliverResults(List<RootFragment> removed) {
        for (RootFragment f : removed) {
            if (f.requestCode < 0) {
                continue;
            }
            if (f.requesterTag == null) {
                onFragmentResult(f.requestCode, f.resultCode, f.resultData);
                continue;
            }
            for (RootFragment requester : new ArrayList<RootFragment>(stack)) {
                if (f.requesterTag.equals(requester.getTag())) {
                    requester.onFragmentResult(f.requestCode, f.resultCode, f.resultData);
                }
            }
        }
    }
}
