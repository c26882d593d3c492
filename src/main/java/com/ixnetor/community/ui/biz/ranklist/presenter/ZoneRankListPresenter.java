package com.ixnetor.community.ui.biz.ranklist.presenter;

/**
 * The rank lists shown from a zone page: the charm and rich lists of RankListPresenter, with
 * nothing of their own.
 */
public class ZoneRankListPresenter extends RankListPresenter {
}
