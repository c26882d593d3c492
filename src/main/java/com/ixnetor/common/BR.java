/*
 * Integer ids for the data-binding variable names used by the layouts, of the kind passed to
 * ViewDataBinding.setVariable.
 */
package com.ixnetor.common;

public class BR {
    /**
     * Id 0 is reserved for _all. The named variables follow in alphabetical order, numbered 1 to
     * 25, so adding a name shifts the ids of every name after it.
     */
    public static final int _all = 0;
    public static final int account = 1;
    public static final int adapter = 2;
    public static final int albumAdapter = 3;
    public static final int baseView = 4;
    public static final int bitmap = 5;
    public static final int bmpAd = 6;
    public static final int data = 7;
    public static final int fragment = 8;
    public static final int friend = 9;
    public static final int listAdapter = 10;
    public static final int listEntity = 11;
    public static final int message = 12;
    public static final int onClickListener = 13;
    public static final int password = 14;
    public static final int photosAdapter = 15;
    public static final int photosAdapters = 16;
    public static final int position = 17;
    public static final int presenter = 18;
    public static final int room = 19;
    public static final int testStr = 20;
    public static final int user = 21;
    public static final int video_face_url = 22;
    public static final int viewModel = 23;
    public static final int zuojiaBean = 24;
    public static final int zuojiaWarehousePresenter = 25;
}
