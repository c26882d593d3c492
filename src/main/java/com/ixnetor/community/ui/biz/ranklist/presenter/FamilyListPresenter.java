package com.ixnetor.community.ui.biz.ranklist.presenter;

/**
 * Presenter of the family rank list. It uses the family week request and familyDataList of
 * RankListPresenter; isThisWeek picks the week that getData asks for.
 */
public class FamilyListPresenter extends RankListPresenter {
}
