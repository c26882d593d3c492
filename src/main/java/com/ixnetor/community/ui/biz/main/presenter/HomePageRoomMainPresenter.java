package com.ixnetor.community.ui.biz.main.presenter;

import com.ixnetor.community.ui.biz.main.contract.HomePageRoomMainContract;

/**
 * 首页直播标签 Presenter：只绑定模型和视图，两页的数据由各自的 presenter 负责
 */
public class HomePageRoomMainPresenter extends HomePageRoomMainContract.Presenter {
}
