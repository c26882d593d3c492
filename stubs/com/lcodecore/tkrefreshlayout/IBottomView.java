// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry
// serves: what a bottom (load-more) view must do for the refresh layout. This fork reports the
// load-more result with the app footer's LOAD_MORE_FLAG.
package com.lcodecore.tkrefreshlayout;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;

/**
 * A view shown below the content while it is pulled up or loading more. The implementing class
 * must be a View.
 */
public interface IBottomView {

    /** fraction: pulled distance / bottom view height; 1 or more means releasing loads more. */
    void onPullingUp(float fraction);

    /** A load-more has started and runs until onFinish. */
    void startAnim();

    /** The load-more ended with the given result. */
    void onFinish(YzFooterView.LOAD_MORE_FLAG flag);
}
