/*
 * Event bus payload for rank list screens: evenType names what happened, and rankListType names
 * the list it concerns.
 */
package com.ixnetor.community.entity.eventbus;

/**
 * 排行榜事件。evenType 2: 切换了地区; rankListType 说明是哪个榜 (4 人气榜, 5 富豪榜)。
 */
public class RankListEvent {
    public int evenType;
    public int rankListType;

    public RankListEvent(int evenType, int rankListType) {
        this.evenType = evenType;
        this.rankListType = rankListType;
    }
}
