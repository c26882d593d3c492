package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.community.ui.biz.main.contract.MainContract;

/**
 * 主页框架没有自己的请求，各标签页有各自的模型
 */
public class MainModel implements MainContract.Model {
}
