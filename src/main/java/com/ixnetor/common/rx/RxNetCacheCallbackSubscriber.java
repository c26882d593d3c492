package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;

/**
 * For requests that emit a cached copy before the network reply. Each successful item goes to
 * onRequestAndCache with its isCached flag; isNetBeforeCache tells whether a network reply has
 * already been delivered, so a late cached copy can be ignored.
 */
public abstract class RxNetCacheCallbackSubscriber<T extends BaseBean> extends RxCallbackSubscriber<T> {

    private boolean netDelivered;

    @Override
    public void onSuccess(T result) {
        boolean fromCache = result.isCached;
        if (!fromCache) {
            netDelivered = true;
        }
        onRequestAndCache(fromCache, result);
    }

    public abstract void onRequestAndCache(boolean isFromCache, T result);

    public boolean isNetBeforeCache() {
        return netDelivered;
    }
}
