// Stand-in for the fragment stack library com.allen.fragmentstack, which no registry serves:
// written from this app's calls only.
package com.allen.fragmentstack;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Names the fragment class to start, with its arguments, an optional action and launch flags.
 * Parcelable, so it can travel as an Intent extra.
 */
public class FragmentIntent implements Parcelable {

    /** Reuse the fragment when it is already on top; it gets onNewIntent instead. */
    public static final int FLAG_SINGLE_TOP = 1;
    /** Reuse an instance anywhere in the stack; the fragments above it are popped. */
    public static final int FLAG_SINGLE_TASK = 2;
    /** Keep only this fragment: every other one is removed, an instance in the stack is reused. */
    public static final int FLAG_SINGLE_INSTANCE = 4;
    /** Pop an instance in the stack and everything above it, then push a new one. */
    public static final int FLAG_CLEAR_TOP = 8;
    /** Move an instance in the stack to the top, keeping the others; it gets onNewIntent. */
    public static final int FLAG_REORDER_TO_FRONT = 16;
    /** Remove every fragment from the stack before the new one is pushed. */
    public static final int FLAG_CLEAR_TASK = 32;

    public Class<? extends RootFragment> cls;
    private Bundle arguments = new Bundle();
    private String action;
    private int launchFlag;

    public FragmentIntent(Class<? extends RootFragment> cls) {
        this.cls = cls;
    }

    public FragmentIntent(Class<? extends RootFragment> cls, int launchFlag) {
        this.cls = cls;
        this.launchFlag = launchFlag;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public String getAction() {
        return action;
    }

    public FragmentIntent setAction(String action) {
        this.action = action;
        return this;
    }

    public FragmentIntent setLaunchFlag(int launchFlag) {
        this.launchFlag = launchFlag;
        return this;
    }

    boolean hasFlag(int flag) {
        return (launchFlag & flag) != 0;
    }

    public FragmentIntent putString(String key, String value) {
        arguments.putString(key, value);
        return this;
    }

    public FragmentIntent putInt(String key, int value) {
        arguments.putInt(key, value);
        return this;
    }

    public FragmentIntent putLong(String key, long value) {
        arguments.putLong(key, value);
        return this;
    }

    public FragmentIntent putBoolean(String key, boolean value) {
        arguments.putBoolean(key, value);
        return this;
    }

    public FragmentIntent putSerializable(String key, Serializable value) {
        arguments.putSerializable(key, value);
        return this;
    }

    public FragmentIntent putParcelable(String key, Parcelable value) {
        arguments.putParcelable(key, value);
        return this;
    }

    public FragmentIntent putStringArrayList(String key, ArrayList<String> value) {
        arguments.putStringArrayList(key, value);
        return this;
    }

    public FragmentIntent putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        arguments.putParcelableArrayList(key, value);
        return this;
    }

    public FragmentIntent putAll(Bundle extras) {
        arguments.putAll(extras);
        return this;
    }

    public String getString(String key) {
        return arguments.getString(key);
    }

    public int getInt(String key) {
        return arguments.getInt(key);
    }

    public long getLong(String key, long defaultValue) {
        return arguments.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return arguments.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return arguments.getBoolean(key, defaultValue);
    }

    public Serializable getSerializable(String key) {
        return arguments.getSerializable(key);
    }

    public <T extends Parcelable> T getParcelable(String key) {
        return arguments.getParcelable(key);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key) {
        return arguments.getParcelableArrayList(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cls == null ? null : cls.getName());
        dest.writeBundle(arguments);
        dest.writeString(action);
        dest.writeInt(launchFlag);
    }

    @SuppressWarnings("unchecked")
    protected FragmentIntent(Parcel in) {
        String name = in.readString();
        if (name != null) {
            try {
                cls = (Class<? extends RootFragment>) Class.forName(name, false, FragmentIntent.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Unknown fragment class " + name, e);
            }
        }
        arguments = in.readBundle(FragmentIntent.class.getClassLoader());
        if (arguments == null) {
            arguments = new Bundle();
        }
        action = in.readString();
        launchFlag = in.readInt();
    }

    public static final Creator<FragmentIntent> CREATOR = new Creator<FragmentIntent>() {
        @Override
        public FragmentIntent createFromParcel(Parcel in) {
            return new FragmentIntent(in);
        }

        @Override
        public FragmentIntent[] newArray(int size) {
            return new FragmentIntent[size];
        }
    };
}
