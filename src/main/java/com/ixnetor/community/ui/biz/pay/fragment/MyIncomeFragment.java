/*
 * Shows the current user's income amount and two bond counts from the cached account, and rewrites
 * them after a sync each time the fragment resumes. Three buttons lead to a web page, the exchange
 * fragment or a withdrawal flow. The withdrawal flow fetches the user's third-party bindings
 * behind a loading dialog; an entry of open type 2 sets isBindWX and opens the copy-number dialog,
 * otherwise a bind dialog offers to bind type 2 through ThirdBindHelper. A successful bind also
 * sets isBindWX and opens the same copy-number dialog, which puts a string resource on the
 * clipboard and can launch an external app.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyIncomeBinding;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class MyIncomeFragment extends YzBaseFragment<FragmentMyIncomeBinding, NullModel, NullPresenter> {
    @BindView(R.id.available_income_count)
    TextView mAvailableIncomeCountTv;
    @BindView(R.id.zhai_tickets_count)
    TextView mZhaiTicketCount;
    @BindView(R.id.ytv_avaliable_bounds_count)
    TextView ytv_avaliable_bounds_count;
    @BindView(R.id.my_zone_titlebar)
    YZTitleBar yzTitleBar;
    /**
     * Set true by a successful bind or by a type-2 entry in the fetched bindings, and set false
     * only in onFailed; onComplete reads it to decide whether the bind dialog is shown.
     */
    private boolean isBindWX;
    /**
     * Kept in a field so onComplete can dismiss it; each withdraw tap replaces it with a new
     * dialog.
     */
    private CustomDialog loadingDialog;
    /**
     * Held in a field because its own button listeners are built before the dialog exists and
     * reach it only through this field to dismiss it.
     */
    private CustomDialog bindWxDialog;
    /**
     * Held in a field for the same reason as bindWxDialog: the cancel and open listeners dismiss
     * it through this reference.
     */
    private CustomDialog copyNumdialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_income;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The @BindView fields are null until this bind runs, so it must come before the text
        // writes below; views are looked up under the data-binding root.
        ButterKnife.bind(this, binding.getRoot());
        //可选择翟券数量
        mZhaiTicketCount.setText("" + AccountInfoUtils.getCurrentUser().bonds);
        //收益金额数量
        mAvailableIncomeCountTv.setText(AccountInfoUtils.getCurrentUser().money + "元");
        //待激活翟券数量
        ytv_avaliable_bounds_count.setText("" + AccountInfoUtils.getCurrentUser().activebonds);
        //设置提现记录字体颜色
        ((TextView) yzTitleBar.getRightView()).setTextColor(getResources().getColor(R.color.white));
        // Only clickId 3 is handled, opening the withdraw-record URL through goWebShare; other
        // title-bar clicks do nothing here.
        yzTitleBar.setOnTitlebarClickListener((view, clickId) -> {
            if (clickId == 3) {//提现记录
                String url = HttpUrls.URL_WITHDRAW_RECORD;
                GoWebHelper.getInstance().goWebShare(this, url, true, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView draws from the cached user; this sync lets updateAccount redraw the counts, so
        // returning from the exchange fragment or a web page shows fresh numbers. Only onSuccess
        // is overridden, so the texts change only on success.
        SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                updateAccount();
            }
        });
    }

    /**
     * Repeats the writes from initView after a sync; the amount gets a "元" suffix, so money 12.5
     * is shown as "12.5元".
     */
    private void updateAccount() {
        //可选择翟券数量
        mZhaiTicketCount.setText("" + AccountInfoUtils.getCurrentUser().bonds);
        //收益金额数量
        mAvailableIncomeCountTv.setText(AccountInfoUtils.getCurrentUser().money + "元");
        //待激活翟券数量
        ytv_avaliable_bounds_count.setText("" + AccountInfoUtils.getCurrentUser().activebonds);
    }

    @OnClick({R.id.exchange_zhai_ticket, R.id.withdraw_to_weichat, R.id.yztv_exchange_diamond})
    public void onClick(View view) {
        // One handler serves all three bound ids; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.exchange_zhai_ticket:
                String url = HttpUrls.URL_EXCHANGE_ZHAIBOND;
                GoWebHelper.getInstance().goWebDefault(this, url, true);
                break;
            case R.id.withdraw_to_weichat://提现到微信
                requestGetThirdAccountBindInfo();
                break;
            case R.id.yztv_exchange_diamond://翟券兑换
                startFragment(MyZhaiQuanExchangeFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * 打开微信
     */
    private void openWechat() {
        // An explicit component plus ACTION_MAIN and CATEGORY_LAUNCHER starts that package's
        // launcher activity, and FLAG_ACTIVITY_NEW_TASK opens it in its own task rather than on
        // top of this one.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * 复制公众号
     */
    @TargetApi(11)
    void copyWeichatPublicNum() {
        // The text becomes the primary clip with a null label, replacing whatever was on the
        // clipboard; showCopyNumDialog calls this before showing its dialog, so the text is copied
        // even if the user cancels.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, getResString(R.string.wechat_public_platform_num)));
    }


    /**
     * 绑定第三方账号
     *
     * @param loginType
     */
    private void bindThirdLoginAccount(int loginType) {
        // Taps that isFastDoubleClick rejects are dropped, so rapid taps start one bind. Success
        // sets isBindWX and opens the copy-number dialog; failure only toasts the message from the
        // helper.
        if (!ClickUtil.isFastDoubleClick()) {
            YzToastUtils.show("正在绑定...");
            ThirdBindHelper.getInstance().bindThirdLoginAccount(loginType, new ThirdBindHelper.ThirdBindCallBack() {
                @Override
                public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                    YzToastUtils.show("绑定成功");
                    isBindWX = true;
                    //打开复制微信公共号的弹窗
                    showCopyNumDialog();
                }

                @Override
                public void onBindFailed(String failedMsg) {
                    YzToastUtils.show(failedMsg);
                }
            });
        }
    }

    private void requestGetThirdAccountBindInfo() {
        // The loading dialog is shown before the request starts and is dismissed in
        // ThirdAccountInfoSubscriber.onComplete.
        loadingDialog = CustomDialogUtils.showCommonLoadingDialog(getActivity());
        loadingDialog.show();
        // The subscription is added to manage, the container inherited from the base fragment.
        manage.add(HttpUtils.requestThirdAccountBindInfo().subscribeUiHttpRequest(new ThirdAccountInfoSubscriber()));
    }

    class ThirdAccountInfoSubscriber extends RxCallbackSubscriber<ThirdAccountBindBean> {

        @Override
        public void onSuccess(ThirdAccountBindBean result) {
            // A response without data or with an empty account list leaves isBindWX as it was, so
            // onComplete offers binding unless the flag is already true.
            if (result.httpRequestHasData()) {
                if (CollectionsUtils.isNotEmpty(result.account)) {
                    for (ThirdAccountBindBean.AccountEntity accountEntity : result.account) {
                        //2微信
                        if (accountEntity.openType == 2) {
                            isBindWX = true;
                            //打开复制微公共号的弹窗
                            showCopyNumDialog();
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // A failed request clears the flag, so onComplete offers binding.
            isBindWX = false;
        }

        @Override
        public void onComplete() {
            // Both checks are needed: the dialog may not have been created, or may already have
            // been closed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            //如果未绑定弹出绑定
            if (!isBindWX) {
                showBindWxDialog();
            }
        }

        @Override
        public void onException(Throwable e) {
            // An exception only shows the network-error toast; isBindWX is left unchanged.
            YzToastUtils.showNetWorkError();
        }
    }

    /**
     * 未绑定微信时弹出绑定的弹窗
     */
    private void showBindWxDialog() {
        // Cancel only dismisses the dialog; the confirm lambda starts binding type 2 and then
        // dismisses. The two -1 values and the orange color are passed straight through to the
        // dialog utility.
        bindWxDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getResString(R.string.bind_platform_title),
                getString(R.string.bind_platform_tips), getResString(R.string.cancel),
                getResString(R.string.go_to_bind), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindWxDialog.dismiss();
                    }
                }, v -> {
                    //2微信
                    bindThirdLoginAccount(2);
                    bindWxDialog.dismiss();
                }, -1, getResColor(R.color.orange_text_color), -1);
    }

    /**
     * 复制公众号弹窗
     */
    private void showCopyNumDialog() {
        //复制公众号
        copyWeichatPublicNum();
        // The clipboard is filled before the dialog appears; the open button launches the external
        // app through openWechat and then dismisses.
        copyNumdialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getResString(R.string.ixnetor_public_platform_withdraw),
                getResString(R.string.like_public_platform_tips), getResString(R.string.cancel),
                getResString(R.string.open_wechat), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyNumdialog.dismiss();
                    }
                }, v -> {
                    //去微信
                    openWechat();
                    copyNumdialog.dismiss();
                }, -1, getResColor(R.color.orange_text_color), -1);
    }
}
