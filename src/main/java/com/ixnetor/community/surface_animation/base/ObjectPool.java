/*
 * Recycles objects. alloc reuses the most recently released object before calling create. release
 * keeps at most maxSize distinct, non-null objects and cleans each one through onRelease on its
 * way in. Both methods synchronize on the pool.
 */
package com.ixnetor.community.surface_animation.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象池: alloc 优先取回收的对象，没有再 create；release 放回池中（最多 maxSize 个）
 */
public abstract class ObjectPool<T> {

    /**
     * Used as a stack. alloc takes from the end, so the most recently released object comes back
     * first.
     */
    private final List<T> mFree = new ArrayList<>();
    /**
     * The default is 16. Objects released once the pool holds this many are dropped.
     */
    private final int mMaxSize;

    public ObjectPool() {
        this(16);
    }

    public ObjectPool(int maxSize) {
        mMaxSize = maxSize;
    }

    protected abstract T create();

    /** 放回池前清理对象，默认清空 List */
    protected void onRelease(T object) {
        if (object instanceof List) {
            ((List<?>) object).clear();
        }
    }

    public synchronized T alloc() {
        int size = mFree.size();
        if (size > 0) {
            // Removing from the end of the ArrayList avoids shifting the other elements.
            return mFree.remove(size - 1);
        }
        return create();
    }

    public synchronized void release(T object) {
        // Null objects and objects that arrive when the pool is full are ignored and are not
        // passed to onRelease.
        if (object == null || mFree.size() >= mMaxSize) {
            return;
        }
        // The identity check stops a double release from making alloc hand out the same object
        // twice.
        for (T t : mFree) {
            if (t == object) {
                return;
            }
        }
        // Cleanup runs only for objects that are actually kept.
        onRelease(object);
        mFree.add(object);
    }
}
