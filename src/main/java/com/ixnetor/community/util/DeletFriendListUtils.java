/*
 * A process-wide singleton holds a list of uids under its own lock. Add and remove change the list
 * inside synchronized blocks and then call the single listener outside the lock, so a listener can
 * call back into this class without deadlock. An add reports a snapshot of the whole list, while a
 * remove reports only the uid, and only when it was present.
 */
package com.ixnetor.community.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 待删除(已被对方删除)的好友名单. 名单里的好友发来的消息不再处理, 发消息也只存为失败;
 * 对方重新加好友后从名单里移除. 打开中的单聊页通过监听知道名单变化.
 */
public class DeletFriendListUtils {

    public interface DelectFriendListener {
        /** 名单有新增, 参数是当前整份名单 */
        void DeletFriendList(List<String> Friend_delet_list);

        /** uid 被移出名单 */
        void ReAddFriend(String uid);
    }

    private static final DeletFriendListUtils instance = new DeletFriendListUtils();

    private final List<String> deletList = new ArrayList<>();
    private volatile DelectFriendListener listener;

    private DeletFriendListUtils() {
    }

    public static DeletFriendListUtils getInstance() {
        return instance;
    }

    public void setFriendDeletListListener(DelectFriendListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isToBeDeletFriend(String uid) {
        return uid != null && deletList.contains(uid);
    }

    public void addDeletItem(String uid) {
        List<String> copy;
        synchronized (this) {
            if (uid == null || deletList.contains(uid)) {
                return;
            }
            deletList.add(uid);
            // The copy is taken under the lock, so the listener gets a stable list that later adds
            // or removes cannot change.
            copy = new ArrayList<>(deletList);
        }
        DelectFriendListener l = listener;
        if (l != null) {
            l.DeletFriendList(copy);
        }
    }

    public void removeDeletItem(String uid) {
        boolean removed;
        synchronized (this) {
            removed = deletList.remove(uid);
        }
        DelectFriendListener l = listener;
        if (removed && l != null) {
            l.ReAddFriend(uid);
        }
    }
}
