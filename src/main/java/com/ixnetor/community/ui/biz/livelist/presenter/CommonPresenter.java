/*
 * Base presenter for the live list pages. refreshData loads page 1 and loadMoreData loads the page
 * after mPageInex, both for the current city and the subclass's getType(). Results go to the view
 * through LiveCommonContract.CommonView. onCreate must run before either request, because it casts
 * model and view into the fields they use. A few helpers format item fields (nickname color, age
 * text, city icon visibility) for the list adapters.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;

public abstract class CommonPresenter<M extends BaseModel, V extends BaseView> extends BasePresenter<M, V> {

    /**
     * Number of the last page loaded. A refresh resets it to 1, and a load-more asks for mPageInex
     * + 1 and advances it only when rooms come back.
     */
    protected int mPageInex = 1;
    protected final int PAGE_SIZE = 50;
    /**
     * Sent unchanged with every request, and this class never changes it.
     */
    protected String mDataKey = "0";// 数据分页标记，第一页为0
    /**
     * Null until onCreate runs, so refreshData and loadMoreData must not be called before it.
     */
    private LiveCommonContract.ConmmonModel mModel;
    private LiveCommonContract.CommonView mView;
    /**
     * Type codes sent to the server. Each subclass returns one of them from getType().
     */
    protected final int TYPE_HOT_LIVE = 2, TYPE_NEW_LIVE = 1, TYPE_CARE_LIVE = 3, TYPE_NEWSHOW_LIVE = 5;


    @Override
    public void onCreate(Bundle intent, Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);
        // Throws ClassCastException if the model or view doesn't implement the common contract
        // interfaces.
        mModel = (LiveCommonContract.ConmmonModel) model;
        mView = (LiveCommonContract.CommonView) view;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        mModel.requestHomePageHouseByType(true, "" + AccountInfoUtils.getCurrentCityCode(), 1, PAGE_SIZE, getType(),
                mDataKey)
                .compose(RxSchedulers.<HomePageRoomDataBean>io_main())
                .subscribe(new RxNetCacheCallbackSubscriber<HomePageRoomDataBean>() {
                    @Override
                    public void onRequestAndCache(boolean isFromCache, HomePageRoomDataBean data) {
                        // Reduces to !isFromCache || !isNetBeforeCache(). Network results are
                        // always shown, and cached data only when isNetBeforeCache() is false.
                        if (!isFromCache || (isFromCache && !isNetBeforeCache())) {
                            mView.onReFreshSuccess(data);
                            mPageInex = 1;
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        mView.onReFreshFail(error);
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        mView.onReFreshException();
                    }
                });
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // Asks for the page after the last one loaded, e.g. page 3 when mPageInex is 2, with the
        // same city, size, type and data key as a refresh.
        mModel.requestHomePageHouseByType(true, "" + AccountInfoUtils.getCurrentCityCode(), mPageInex + 1, PAGE_SIZE,
                getType(), mDataKey)
                .compose(RxSchedulers.<HomePageRoomDataBean>io_main())
                .subscribe(new RxCallbackSubscriber<HomePageRoomDataBean>() {
                    @Override
                    public void onSuccess(HomePageRoomDataBean result) {
                        mView.onLoadMoreSuccess(result);
                        // The view gets the result even when it is empty. An empty or null room
                        // list then signals the end, and the page is not advanced, so a later
                        // load-more asks for the same page again.
                        if (result.getRooms() == null || result.getRooms().size() == 0) {
                            mView.noMoreData();
                        } else {
                            mPageInex++;
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        mView.onLoadMoreFail(error);
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // Exceptions are reported as a load-more failure with an empty message.
                        mView.onLoadMoreFail("");
                    }
                });
    }

    public void onItemClick(View itemView, int position, Bitmap bitmap) {
        // Clicks are forwarded only when the view implements CommonView, and are dropped
        // otherwise.
        if (view instanceof LiveCommonContract.CommonView) {
            ((LiveCommonContract.CommonView) view).onItemClick(itemView, position, bitmap);
        }
    }

    /**
     * 获取昵称颜色
     * 
     * @param level
     * @return
     */
    public int getNickNameTextColor(int level) {
        // Maps the level to a color resource id through LevelManagerHelper and resolves it to a
        // color value.
        return getContext().getResources().getColor(LevelManagerHelper.getLevelColorByLevel(level, true));
    }

    /**
     * 直播间主播年龄，如 2岁
     * 
     * @return
     */
    public String getAnchorAge(int age) {
        // An age of 0 gives an empty string, and 25 gives "25" followed by the age suffix string.
        return age == 0 ? "" : age + getContext().getString(R.string.age);
    }

    /**
     * 直播间主播所在城市
     * 
     * @param entity
     * @return
     */
    public int cityIconVisiable(RoomEntity entity) {
        // Hides the city icon when the room's city is empty.
        return StringUtils.isEmpty(entity.getCity()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Type code sent with refresh and load-more requests.
     */
    public abstract int getType();
}
