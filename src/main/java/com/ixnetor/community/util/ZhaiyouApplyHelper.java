/*
 * Asks the server which gifts a request to the friend with the given id needs, then shows a
 * gift-picking dialog built from those gift ids. startZhaiyouApply sends the request. On data,
 * setApplyFriendGiftData makes sure the gift config is loaded, from the local store or by a fetch,
 * before show turns the ids into dialog entries. Error codes lead to a toast or to the verify-info
 * screen. The gift config and the dialog are cached in fields and reused on later calls, and an
 * optional listener receives the dialog once it is showing.
 */
package com.ixnetor.community.util;

import android.app.Dialog;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.RespZhaiyouApplyGiftIdBean;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.live.widget.ZhaiyouApplyGiftDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘邮请求流程
 *
 */
public class ZhaiyouApplyHelper {
    private BaseView baseView;
    /**
     * Loaded lazily and kept for the life of this helper; once non-null it is never reloaded, so
     * later calls reuse the same config.
     */
    private RespGiftHotData giftHotData;
    /**
     * Created on the first successful show and reused afterwards, so repeated calls refill one
     * dialog instead of stacking new ones.
     */
    private ZhaiyouApplyGiftDialog zhaiyouApplyGiftDialog;
    private OnShowGiftDialogListener showGiftDialogListener;   //显示摘邮挑选礼物 回调

    public ZhaiyouApplyHelper(BaseView baseView) {
        this.baseView = baseView;
    }

    //开启摘邮信请求
    public void startZhaiyouApply(final String fid) {
        HttpUtils.getFriendApplyGiftList(fid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZhaiyouApplyGiftIdBean>() {
            @Override
            public void onSuccess(RespZhaiyouApplyGiftIdBean respZhaiyouApplyGiftIdBean) {
                // Only a response with data goes on to the gift dialog; every other response is
                // handled by its code below.
                if (respZhaiyouApplyGiftIdBean.httpRequestHasData()) {
                    setApplyFriendGiftData(respZhaiyouApplyGiftIdBean.gift, fid);
                } else {
                    switch (respZhaiyouApplyGiftIdBean.code) {
                        case -5010:
                            YzToastUtils.show(ResourceUtils.getString (R.string.already_add_zhaiyou_apply));
                            break;
                        case -2: //没有填写好友验证信息
                            // The friend id goes to the verify-info screen under the key "uid",
                            // and no gift dialog is shown.
                            FragmentIntent addFriendIntent = new FragmentIntent(AddFriendVerifyInfoFragment.class);
                            addFriendIntent.putString("uid", fid);
                            baseView.startFragment(addFriendIntent);
                            break;
                        default:
                            // Any other code falls back to the response's own detail toast.
                            respZhaiyouApplyGiftIdBean.toastDetail();
                            break;
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure only shows a toast, and nothing is retried.
                YzToastUtils.showNetWorkError();
            }
        });
    }


    //设置摘邮所需的礼物
    private void setApplyFriendGiftData(final List<Integer> giftIdList, final String fid) {
        //获取本地礼物配置,没有就现在再拉
        if (giftHotData == null)
            giftHotData = HotDataUpdateHelper2.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper2.HotDataType.GIFT_DATA);
        // Still null after the local lookup, so the config is fetched first. If that fetch fails,
        // a network error toast is shown.
        if (giftHotData == null) {
            HotDataUpdateHelper2.getInstance().updateHotDataByType(new HotDataUpdateHelper2.HotDataCallback() {
                @Override
                public void success(HotDataUpdateHelper2 hotDataUpdateHelper) {
                    giftHotData = hotDataUpdateHelper.getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper2.HotDataType.GIFT_DATA);
                    // If the fetched config still lacks gift data, show does nothing and the user
                    // gets no feedback.
                    show(giftIdList, fid);
                }

                @Override
                public void fail() {
                    YzToastUtils.showNetWorkError();
                }
            }, HotDataUpdateHelper2.HotDataType.GIFT_DATA);
        } else {
            show(giftIdList, fid);
        }
    }

    private void show(List<Integer> giftIdList, String fid) {
        // Nothing is shown without a config or without gift ids.
        if (giftHotData != null && !CollectionsUtils.isEmpty(giftIdList)) {
            if (zhaiyouApplyGiftDialog == null)
                zhaiyouApplyGiftDialog = new ZhaiyouApplyGiftDialog(baseView);
            List<RespGiftHotData.DataEntity> list = new ArrayList<>();
            for (int i = 0; i < giftIdList.size(); i++) {
                RespGiftHotData.DataEntity dataEntity = giftHotData.findGiftDataByGid(giftIdList.get(i));
                // Ids missing from the config are dropped. For example, ids [1, 2, 3] with only 1
                // and 3 known give two entries. If no ids match, the dialog still opens with an
                // empty list.
                if (dataEntity != null) list.add(dataEntity);
            }
            zhaiyouApplyGiftDialog.show();
            zhaiyouApplyGiftDialog.setData(list, fid);
            // The listener is called only when the dialog reports that it is showing.
            if (zhaiyouApplyGiftDialog.isShowing() && showGiftDialogListener != null) {
                showGiftDialogListener.showGiftDialog(zhaiyouApplyGiftDialog);
            }
        }
    }

    public void setOnCreateGiftDialogListener(OnShowGiftDialogListener listener) {
        // Replaces any earlier listener; passing null turns the callback off.
        this.showGiftDialogListener = listener;
    }

    public interface OnShowGiftDialogListener {
        void showGiftDialog(Dialog dialog);
    }
}
