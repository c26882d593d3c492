/*
 * Keeps named in-memory maps for one user at a time, one map per name. Each getCache call compares
 * the current uid with the owner uid and drops every map when they differ, then returns or creates
 * the named map.
 */
package com.ixnetor.community.db.manager;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库内容在内存中的缓存 (例如好友), 按名字分开。缓存只属于一个用户: 换了登录用户时
 * 旧的缓存全部丢弃, 退出登录时 cleanCache 清空。
 */
public class DBCacheManager {
    private static DBCacheManager instance;

    /**
     * Guarded by the instance lock; the maps handed out are ConcurrentHashMap, so callers may use
     * them without that lock, but they reject null keys and values.
     */
    private final Map<String, Map<String, ?>> mCaches = new HashMap<>();
    /**
     * 缓存所属的用户, 没有登录用户时为空串
     */
    private String mOwnerUid = "";

    private DBCacheManager() {
    }

    public static synchronized DBCacheManager getInstance() {
        if (instance == null) {
            instance = new DBCacheManager();
        }
        return instance;
    }

    /**
     * 当前用户名为 name 的缓存, 没有时新建一个空的
     */
    @SuppressWarnings("unchecked")
    public synchronized <V> Map<String, V> getCache(String name) {
        String uid = AccountInfoUtils.getCurrentUid();
        uid = StringUtils.isEmpty(uid) ? "" : uid;
        // Example: after "1001" logs out and "1002" logs in, the next call clears all maps and
        // makes "1002" the owner.
        if (!uid.equals(mOwnerUid)) {
            cleanCache();
            mOwnerUid = uid;
        }
        Map<String, V> cache = (Map<String, V>) mCaches.get(name);
        if (cache == null) {
            cache = new ConcurrentHashMap<>();
            mCaches.put(name, cache);
        }
        return cache;
    }

    public synchronized void cleanCache() {
        // Each map is emptied before being dropped, so references callers still hold become empty
        // too; mOwnerUid is not reset.
        for (Map<String, ?> cache : mCaches.values()) {
            cache.clear();
        }
        mCaches.clear();
    }
}
