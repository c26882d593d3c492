package com.ixnetor.community.ui.biz.ranklist.contract;

/**
 * Told when a time tab of a rank list header (total/week/yesterday/today, last/this week) is tapped.
 */
public interface OnListTabClickListener {

    /**
     * @param index the tab index, starting at 1
     */
    void onTimeTabClick(int index);
}
