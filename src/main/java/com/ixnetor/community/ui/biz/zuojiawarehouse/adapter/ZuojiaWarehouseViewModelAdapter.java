package com.ixnetor.community.ui.biz.zuojiawarehouse.adapter;

import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.util.UiTool;

/**
 * Shared by the rows of the mount warehouse: loads a mount's picture.
 */
public class ZuojiaWarehouseViewModelAdapter {

    public void showZuojiaImage(ImageView imageView, String resource) {
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(resource), imageView);
    }
}
