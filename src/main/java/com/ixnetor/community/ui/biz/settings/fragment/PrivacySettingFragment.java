/*
 * Privacy screen with two toggles and a link to the block-list page. The launch-sound toggle
 * writes straight to SettingManager and then redraws through initUI. The nearby toggle first calls
 * the server, and it changes the cached user's showNearby value only after a successful response,
 * then redraws. initUI reloads both booleans from SettingManager and the current user each time it
 * runs, and it sets the image views' selected state from them.
 */
package com.ixnetor.community.ui.biz.settings.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentPrivacySettingLayoutBinding;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.defriend.DefriendFragment;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 隐私设置页面
 */
public class PrivacySettingFragment extends YzBaseFragment<FragmentPrivacySettingLayoutBinding,
        NullModel, NullPresenter> implements View.OnClickListener {
    /**
     * 开启声音
     */
    protected ImageView iv_launch_sound;
    /**
     * 位置分享
     */
    protected ImageView iv_nearby_config;
    /**
     * Copies refreshed by initUI; nearbyConfig is true when the current user's showNearby is 0.
     */
    private boolean launchSound, nearbyConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy_setting_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        initUI();
    }

    private void initUI() {
        iv_launch_sound = binding.ivLaunchSound;
        iv_nearby_config = binding.nearbyConfig;

        launchSound = SettingManager.getInstance().isLaunchSoundNotify();
        nearbyConfig = getNearbyConfig();

        iv_launch_sound.setSelected(launchSound);
        iv_nearby_config.setSelected(nearbyConfig);
        iv_launch_sound.setOnClickListener(this);
        iv_nearby_config.setOnClickListener(this);
        binding.blackList.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_launch_sound:
                SettingManager.getInstance().setLaunchSoundNotify(!iv_launch_sound.isSelected());
                // initUI re-reads the stored value and also re-registers the same click listeners,
                // which simply replaces the previous ones.
                initUI();
                break;
            case R.id.nearby_config:
                // The request asks for the opposite of the current state; the local flag stays
                // unchanged here and moves only in the success callback.
                setNearbyConfig(!nearbyConfig);
                break;
            case R.id.black_list:
                startFragment(DefriendFragment.class);
                break;
        }
    }

    private void setNearbyConfig(final boolean flag) {
        HttpUtils.setOutOfNearBy(AccountInfoUtils.getLocationStr(), AccountInfoUtils
                .getCurrentUid(), flag).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.httpRequestSuccess()) {
                    // Flips the cached value: if nearbyConfig was true (showNearby 0),
                    // switchNearByConfig(false) writes 1, and initUI then reads nearbyConfig back
                    // as false.
                    switchNearByConfig(!nearbyConfig);
                    initUI();
                }else {
                    // A response that is not a success leaves showNearby untouched and shows the
                    // server's message instead.
                    YzToastUtils.show(result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure or exception the stored state is also left as it was, and a generic
                // config_fail message is shown.
                super.onFailed(code, msg);
                YzToastUtils.show(getString(R.string.config_fail));
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.show(getString(R.string.config_fail));
            }
        });
    }

    /**
     * 获取NearbyConfig
     */
    private boolean getNearbyConfig() {
        // Maps the numeric field to the toggle: 0 means on, any other value means off.
        return AccountInfoUtils.getCurrentUser().showNearby == 0;
    }

    /**
     * 切换NearByConfig，跟随开关变化
     *
     * @param flag 为true,赋值0，其他1
     */
    private void switchNearByConfig(boolean flag) {
        // Only 0 or 1 is written, so after a successful toggle getNearbyConfig returns exactly the
        // opposite of its previous result.
        if (flag) {
            AccountInfoUtils.getCurrentUser().showNearby = 0;
        } else {
            AccountInfoUtils.getCurrentUser().showNearby = 1;
        }
    }

}
