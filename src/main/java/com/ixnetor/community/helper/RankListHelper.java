/*
 * Holds the ranking screens' shared state in a lazily created static instance. It keeps the user's
 * rank id, the ranking week, the selected week-star tab, and the area names and ids chosen for the
 * charm and rich lists, plus the last fetched area list and week-star ranks. getAreaList fetches
 * the areas and reports success or failure to a listener. setWeekStarRankList stores a ranking
 * after addScoreTitle stamps a gift score label onto each entry. Area id -1 stands for nationwide,
 * and a null area name reads back as the nationwide label.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankListHelper {


    /**
     * The callbacks carry no data; after onSuccess, read the result through getRankListAreaBean.
     */
    public interface GetAreaListListener {
        void onSuccess();

        void onFail();
    }

    /**
     * Created on the first getInstance call, and public, so it can be read or replaced directly.
     */
    public static RankListHelper rankListHelper;
    /**
     * 我的排行
     */
    private int myRankId;
    /**
     * 榜单时间
     */
    private String week;
    /**
     * Public and also reachable through its getter and setter; starts at 0.
     */
    public int weekStarCurrentList = 0;
    /**
     * 魅力榜当前地点
     */
    private String charmListAreaName;
    /**
     * 土豪榜当前地点
     */
    private String richListAreaName;
    /**
     * 魅力榜地点id 默认-1
     */
    private int charmListAreaId = -1;
    /**
     * 土豪榜地点id 默认-1
     */
    private int richListAreaId = -1;
    /**
     * Null until getAreaList first succeeds, and kept unchanged when a later fetch fails.
     */
    private RankListAreaBean rankListAreaBean;

    public static RankListHelper getInstance() {
        if (rankListHelper == null) {
            rankListHelper = new RankListHelper();
        }
        return rankListHelper;
    }


    public void setMyRankId(int myRankId) {
        this.myRankId = myRankId;
    }

    public int getMyRankId() {
        return myRankId;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public RankListAreaBean getRankListAreaBean() {
        return rankListAreaBean;
    }

    public String getCharmListAreaName() {
        // A null name yields the nationwide label; the rich-list getter below does the same.
        return charmListAreaName == null?"全国":charmListAreaName;
    }

    public String getRichListAreaName() {
        return richListAreaName == null?"全国":richListAreaName;
    }

    public int getWeekStarCurrentList() {
        return weekStarCurrentList;
    }

    public void setWeekStarCurrentList(int weekStarCurrentList) {
        this.weekStarCurrentList = weekStarCurrentList;
    }

    public int getCharmListAreaId() {
        return charmListAreaId;
    }

    public int getRichListAreaId() {
        return richListAreaId;
    }

    public void setCharmListAreaId(int charmListAreaId) {
        this.charmListAreaId = charmListAreaId;
    }

    public void setRichListAreaId(int richListAreaId) {
        this.richListAreaId = richListAreaId;
    }

    public void setCharmListAreaName(String charmListAreaName) {
        this.charmListAreaName = charmListAreaName;
    }

    public void setRichListAreaName(String richListAreaName) {
        this.richListAreaName = richListAreaName;
    }


    public List<WeekStarRankListBean.WeekStarRank> getWeekStarRankList() {
        return weekStarRankList;
    }

    /**
     * Always the same list object; the setter empties and refills it in place, so a reference
     * taken from the getter sees later updates.
     */
    private List<WeekStarRankListBean.WeekStarRank> weekStarRankList = new ArrayList<>();

    /**
     * The list is cleared first, so a null or empty input leaves it empty. addScoreTitle modifies
     * the caller's entries in place before they are copied in.
     */
    public void setWeekStarRankList(List<WeekStarRankListBean.WeekStarRank> weekStarRankList) {
        this.weekStarRankList.clear();
        List<WeekStarRankListBean.WeekStarRank> rankLists = addScoreTitle(weekStarRankList);
        if(!CollectionsUtils.isEmpty(rankLists))
            this.weekStarRankList.addAll(rankLists);
    }


    public void getAreaList(final GetAreaListListener areaListListener) {
        HttpUtils.getAreaList()
                 .subscribeUiHttpRequest(new RxCallbackSubscriber<RankListAreaBean>() {
                     @Override public void onSuccess(RankListAreaBean result) {
                         // A response without data counts as a failure and leaves the previous
                         // area list in place.
                         if (result.httpRequestHasData()) {
                             rankListAreaBean = result;
                             if (areaListListener != null) {
                                 areaListListener.onSuccess();
                             }
                         } else {
                             if (areaListListener != null) {
                                 areaListListener.onFail();
                             }
                         }
                     }

                     // Network failures reach the listener through the same onFail as empty
                     // responses; a null listener is skipped.
                     @Override public void onFailed(int code, String reason) {
                         if (areaListListener != null) {
                             areaListListener.onFail();
                         }
                     }
                 });
    }


    /**
     * -1 is also the starting value of both area ids, so an unset area counts as nationwide.
     */
    public static boolean isNationWide(int areaId) {
        return areaId == -1;
    }

    /**
     * Sets score_title on every RankListEntity in every week-star group in place and returns the
     * same list. A null list passes through unchanged.
     */
    public List<WeekStarRankListBean.WeekStarRank> addScoreTitle(List<WeekStarRankListBean.WeekStarRank> result) {
        //头衔
        if (!CollectionsUtils.isEmpty(result) ) {
            for (WeekStarRankListBean.WeekStarRank weekStarRank : result) {
                List<RankListEntity> rankListEntities = weekStarRank.getRanklist();
                if (!CollectionsUtils.isEmpty(rankListEntities)) {
                    for(RankListEntity entity : rankListEntities){
                        entity.score_title = "礼物:";
                    }
                }
            }
        }
        return result;
    }
}
