// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry
// serves: the listener base class the app extends, overriding the callbacks it needs.
package com.lcodecore.tkrefreshlayout;

/**
 * Receives the refresh and load-more requests of a TwinklingRefreshLayout. Both callbacks do
 * nothing by default, so a subclass overrides only the one it uses.
 */
public abstract class RefreshListenerAdapter {

    /** The user pulled down past the header; end it with finishRefreshing. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The user pulled up past the bottom view, or auto load-more reached the end; end it with finishLoadmore. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
