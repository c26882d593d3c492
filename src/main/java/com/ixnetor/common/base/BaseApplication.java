package com.ixnetor.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: exposes the application context statically and keeps the live activities in
 * the order they were created (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy).
 */
public class BaseApplication extends Application {

    public static Context context;

    private static final List<Activity> activityStacks = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static void addActivity(Activity activity) {
        synchronized (activityStacks) {
            if (!activityStacks.contains(activity)) {
                activityStacks.add(activity);
            }
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (activityStacks) {
            activityStacks.remove(activity);
        }
    }

    /** A copy, oldest first, so callers may finish activities while they iterate. */
    public static List<Activity> getActivityStacks() {
        synchronized (activityStacks) {
            return new ArrayList<Activity>(activityStacks);
        }
    }
}
