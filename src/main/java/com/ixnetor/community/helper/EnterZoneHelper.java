/*
 * Lazy singleton that opens zone pages on a RootFragment's fragment stack: the user's own zone
 * page, or another user's page with that user's id as an argument.
 */
package com.ixnetor.community.helper;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;

public class EnterZoneHelper {
    private static EnterZoneHelper mInstances;

    private EnterZoneHelper() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static EnterZoneHelper getInstances() {
        if (mInstances == null) {
            synchronized (EnterZoneHelper.class) {
                if (mInstances == null) {
                    mInstances = new EnterZoneHelper();
                }
            }
        }
        return mInstances;
    }

    public void goMyZOne(RootFragment rootFragment) {
        // A null root fragment makes the call do nothing.
        if (rootFragment != null) {
            rootFragment.startFragment(MyZonePageFragment.class);
        }
    }

    public void goOtherZone(RootFragment rootFragment, String user_id) {
        if (rootFragment != null) {
            FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
            // The id is passed under the "user_id" argument key.
            intent.getArguments().putString("user_id", user_id);
            rootFragment.startFragment(intent);
        }
    }
}
