// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry
// serves: what a header view must do for the refresh layout.
package com.lcodecore.tkrefreshlayout;

/**
 * A header shown above the content while it is pulled down. The implementing class must be a View.
 */
public interface IHeaderView {

    /** fraction: pulled distance / header height; 1 or more means releasing starts a refresh. */
    void onPullingDown(float fraction);

    /** A refresh has started and runs until onFinish. */
    void startAnim();

    /** The refresh ended; success false when it failed (e.g. no network). */
    void onFinish(boolean success);

    /** Back to the idle look, once the header is hidden again. */
    void reset();
}
