package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.community.ui.biz.main.contract.HomePageRoomMainContract;

/**
 * 首页直播标签没有自己的请求
 */
public class HomePageRoomMainModel implements HomePageRoomMainContract.Model {
}
