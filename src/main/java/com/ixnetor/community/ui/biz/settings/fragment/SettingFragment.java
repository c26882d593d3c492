/*
 * Main settings screen with rows for third-party binding, phone binding, password change, privacy,
 * cache clearing, update check, rating and logout. At startup initView wires the click handlers,
 * shows the cache size and loads three notification switches from SettingManager. It also asks the
 * presenter for third-party binding info and syncs the user's profile so the phone row can be
 * filled. Binding state and cache-clearing progress arrive through the SettingContract.View
 * methods. Switch rows flip and save their own state at once; the other rows call the presenter,
 * open a fragment or web page, or show a dialog.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CleanCacheUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentSettingBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.helper.UpdateHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.settings.contract.SettingContract;
import com.ixnetor.community.ui.biz.settings.model.SettingModel;
import com.ixnetor.community.ui.biz.settings.presenter.SettingPresenter;
import com.ixnetor.community.util.CheckExistUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.IntentUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.YzUtils;

/**
 * 设置界面
 */
public class SettingFragment extends YzBaseFragment<FragmentSettingBinding, SettingModel, SettingPresenter> implements View.OnClickListener,
        SettingContract.View {

    private View view_launch_sound, view_shake_tips, view_sound_tips;
    /**
     * Filled in initConfig; the click listener decides new values from the views' selected state,
     * not from these fields.
     */
    private boolean launchSound, isSoundNotify, isShakeNotify;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        initEvent();
        showCacheSize();
        initConfig();
        presenter.getBindThirdAccountInfo();
        // The profile sync runs after the initial setup, so the phone row keeps its layout text
        // until the request finishes either way.
        syncMyInfo();
    }

    /**
     * 同步个人信息
     */
    private void syncMyInfo() {

        // The subscription is kept in manage with the fragment's other requests; success and
        // failure both call setBindedPhone, so the row reflects whatever phone AccountInfoUtils
        // holds, whether or not the sync worked.
        manage.add(SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                setBindedPhone();
            }

            @Override
            public void onFailed(Throwable e) {
                setBindedPhone();
            }
        }));
    }

    private void initEvent() {
        binding.llQqHead.setOnClickListener(this);
        binding.llWechatHead.setOnClickListener(this);
        binding.llWeiboHead.setOnClickListener(this);
        binding.viewPhoneItem.setOnClickListener(this);
        binding.viewModifyPwd.setOnClickListener(this);
        binding.viewClearCache.setOnClickListener(this);
        binding.viewToScore.setOnClickListener(this);
        binding.viewExitLogin.setOnClickListener(this);
        binding.viewCheckVersionUpdate.setOnClickListener(this);
        binding.privacySetting.setOnClickListener(this);
        // The update-check row shows the installed app's version name as its right-hand text.
        binding.viewCheckVersionUpdate.setItemRightText(SystemTool.getAppVersionName(YzApplication.context));
    }

    /**
     * 显示缓存文件的大小
     */
    private void showCacheSize() {
        // The size is read once here as a ready-made string; it is not refreshed after clearing in
        // the code shown.
        String cacheSize = CleanCacheUtil.getAllCashSize();
        binding.viewClearCache.setItemRightText(cacheSize);
    }

    /**
     * 初始化配置信息.
     */
    private void initConfig() {
        // Listeners go on each row's right-hand view, so only a tap on the switch itself changes a
        // setting.
        view_launch_sound = binding.viewLaunchSound.getItemRightView();
        view_shake_tips = binding.viewShakeTips.getItemRightView();
        view_sound_tips = binding.viewSoundTips.getItemRightView();
        CofigOnClickListener listener = new CofigOnClickListener();
        view_launch_sound.setOnClickListener(listener);
        view_shake_tips.setOnClickListener(listener);
        view_sound_tips.setOnClickListener(listener);
        isSoundNotify = SettingManager.getInstance().isSoundNotify();
        isShakeNotify = SettingManager.getInstance().isShakeNotify();
        launchSound = SettingManager.getInstance().isLaunchSoundNotify();
        // Selected state mirrors the stored flag, and CofigOnClickListener later reads it back to
        // decide the next value.
        view_launch_sound.setSelected(launchSound);
        view_shake_tips.setSelected(isShakeNotify);
        view_sound_tips.setSelected(isSoundNotify);
    }

    @Override
    protected void initPresenter() {

    }

    class CofigOnClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            // Matches by identity against the three stored switches; each branch flips the
            // selection and saves it, e.g. a selected shake switch becomes unselected and
            // setShakeNotify(false) is stored.
            if (v.equals(view_launch_sound)) {
                boolean isSelected = !view_launch_sound.isSelected();
                view_launch_sound.setSelected(isSelected);
                SettingManager.getInstance().setLaunchSoundNotify(isSelected);
            } else if (v.equals(view_shake_tips)) {
                boolean isSelected = !view_shake_tips.isSelected();
                view_shake_tips.setSelected(isSelected);
                SettingManager.getInstance().setShakeNotify(isSelected);
            } else if (v.equals(view_sound_tips)) {
                boolean isSelected = !view_sound_tips.isSelected();
                view_sound_tips.setSelected(isSelected);
                SettingManager.getInstance().setSoundNotify(isSelected);
            }
        }
    }


    public void setBindedPhone() {
        // With no phone, the row shows the bind prompt and stays clickable so it can open the bind
        // page; with a phone, the number is shown and the row stops taking clicks.
        if (TextUtils.isEmpty(AccountInfoUtils.getCurrentUserPhone())) {
            binding.viewPhoneItem.setItemRightText(getString(R.string.binding_phone_number));
            binding.viewPhoneItem.setClickable(true);
        } else {
            binding.viewPhoneItem.setItemRightText(AccountInfoUtils.getCurrentUserPhone());
            binding.viewPhoneItem.setClickable(false);
        }
    }

    @Override
    public void showClearCacheProgress() {
        // The size text is blanked so only the progress indicator shows while clearing runs.
        binding.viewClearCache.setItemRightText("");
        binding.progressClearCache.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideClearCacheProgress() {
        binding.progressClearCache.setVisibility(android.view.View.GONE);
    }

    /**
     * 显示绑定第三帐号的信息
     */
    @Override
    public void showBindingThird(int loginType, String thirdUrl, boolean isBinding, String bindThirdName) {

        // Login type codes are 1 for QQ, 2 for WeChat and 3 for Weibo, the same codes onClick
        // passes to bindThirdInfo; any other value changes nothing.
        switch (loginType) {
        // QQ
        case 1:
            // When bound, the avatar is loaded from thirdUrl along with a mipmap resource, the
            // badge and account name are shown, and the row stops taking clicks so it can't start
            // another bind; when unbound, a fixed icon is set, the badge is hidden, not_binding is
            // shown and clicks are re-enabled.
            if (isBinding) {
                ImageLoaderHelper.getInstance().showSmallImage(thirdUrl, binding.ivQqIcon, R.mipmap.icon_setting_qq);
                binding.ivQqLogo.setVisibility(android.view.View.VISIBLE);
                binding.tvQqName.setText(bindThirdName);
                binding.llQqHead.setClickable(false);
            } else {
                binding.ivQqIcon.setImageResource(R.mipmap.icon_qq);
                binding.ivQqLogo.setVisibility(android.view.View.GONE);
                binding.tvQqName.setText(getString(R.string.not_binding));
                binding.llQqHead.setClickable(true);
            }
            break;
        // 微信
        case 2:
            if (isBinding) {
                ImageLoaderHelper.getInstance().showSmallImage(thirdUrl, binding.ivWechatIcon, R.mipmap.icon_wechat);
                binding.ivWechatLogo.setVisibility(android.view.View.VISIBLE);
                binding.tvWechatName.setText(bindThirdName);
                binding.llWechatHead.setClickable(false);
            } else {
                binding.ivWechatIcon.setImageResource(R.mipmap.icon_setting_weibo);
                binding.ivWechatLogo.setVisibility(android.view.View.GONE);
                binding.tvWechatName.setText(getString(R.string.not_binding));
                binding.llWechatHead.setClickable(true);
            }
            break;
        // 微博
        case 3:
            if (isBinding) {
                ImageLoaderHelper.getInstance().showSmallImage(thirdUrl, binding.ivWeiboIcon, R.mipmap.icon_qq);
                binding.ivWeiboLogo.setVisibility(android.view.View.VISIBLE);
                binding.tvWeiboName.setText(bindThirdName);
                binding.llWeiboHead.setClickable(false);
            } else {
                binding.ivWeiboIcon.setImageResource(R.mipmap.icon_setting_wechat);
                binding.ivWeiboLogo.setVisibility(android.view.View.GONE);
                binding.tvWeiboName.setText(getString(R.string.not_binding));
                binding.llWeiboHead.setClickable(true);
            }
            break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 三方绑定
        case R.id.ll_qq_head:
            presenter.bindThirdInfo(1);
            break;
        case R.id.ll_wechat_head:
            // WeChat binding starts only if the package com.tencent.mm is installed; otherwise a
            // toast asks the user to install the client and no presenter call is made.
            if (!CheckExistUtils.isAvilible(BaseApplication.context, "com.tencent.mm")) {
                YzToastUtils.show(ResourceUtils.getString(R.string.please_install_weichat_client));
            } else {
                presenter.bindThirdInfo(2);
            }
            break;
        case R.id.ll_weibo_head:
            presenter.bindThirdInfo(3);
            break;
        // 绑定手机号
        case R.id.view_phone_item:
            // Opens the phone-binding web page; this row responds only while no phone is bound, as
            // set in setBindedPhone.
            GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_BIND_PHONE, true, false);
            break;
        case R.id.view_modify_pwd:
            startFragment(new FragmentIntent(ModifyPasswordFragment.class, 1));
            break;
        case R.id.privacy_setting:
            startFragment(PrivacySettingFragment.class);
            break;
        // 清理缓存
        case R.id.view_clear_cache:
            presenter.startClearCache();
            break;
            // 检测更新
        case R.id.view_check_version_update:
            // userContinue has an empty body, so this screen takes no further step when the helper
            // calls it.
            new UpdateHelper().startCheckVersionUpdate(getBaseActivity(), new UpdateHelper.CheckVersionListener() {
                @Override
                public void userContinue() {

                }
            }, true);
            break;
            // 去评分
        case R.id.view_to_score:
            IntentUtils.gotoMark(getContext());
            break;
        // 退出登录
        case R.id.view_exit_login:
            // A two-button confirm dialog is shown under DialogID.EXIT_APP; cancel only closes it,
            // while quit logs out through YzUtils.exitLogin and then closes the same dialog id.
            showDialog(CustomDialogUtils.showTextTwoButtonDialog(getActivity(), null, getString(R.string.exit_tips), getString(R.string.cancel),
                    getString(R.string.quit), new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(android.view.View v) {
                            cancelDialog(DialogID.EXIT_APP);
                        }
                    }, new android.view.View.OnClickListener() {

                        @Override
                        public void onClick(android.view.View v) {
                            YzUtils.exitLogin(SettingFragment.this, true);
                            cancelDialog(DialogID.EXIT_APP);
                        }
                    }, Color.BLACK, getResources().getColor(R.color.orange_text_color), Color.WHITE), DialogID.EXIT_APP);
            break;
        }
    }
}
