/*
 * Builds the side menu without data binding. onCreateView inflates the layout, and initView caches
 * five display views, wires five click targets to this fragment and fills them through
 * showUserInfo from AccountInfoUtils. synFromServer refreshes the stored account through
 * SyncInfoUtils and repaints only when the response body reports success. The cached views stay
 * null until initView runs, so showUserInfo may be called at any time and simply returns early
 * before then.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.EnterZoneHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.util.UiTool;

/**
 * 主页侧滑菜单：顶部是当前用户（头像、昵称、ID、钻石、金币），下面是入口。
 * 菜单每次打开时从服务器同步一次自己的信息再刷新显示。
 */
public class MainLeftMenuFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter>
        implements View.OnClickListener {

    /**
     * Assigned in initView and null before it.
     */
    private YzImageView mFaceView;
    private TextView mNicknameView;
    private TextView mUidView;
    private TextView mDiamondView;
    private TextView mGoldView;

    /**
     * The menu is a plain layout (no bound expressions), so it is inflated here instead of through
     * a binding.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call's returned view is discarded; only its side effects are kept, and the
        // plain layout becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_main_left_menu, container, false);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // getView is the view returned by onCreateView, so the lookups below rely on that
        // inflation having happened.
        View root = getView();
        mFaceView = (YzImageView) root.findViewById(R.id.left_menu_face);
        mNicknameView = (TextView) root.findViewById(R.id.left_menu_nickname);
        mUidView = (TextView) root.findViewById(R.id.left_menu_uid);
        mDiamondView = (TextView) root.findViewById(R.id.left_menu_diamond);
        mGoldView = (TextView) root.findViewById(R.id.left_menu_gold);
        root.findViewById(R.id.left_menu_user_layout).setOnClickListener(this);
        root.findViewById(R.id.left_menu_my_zone).setOnClickListener(this);
        root.findViewById(R.id.left_menu_my_diamond).setOnClickListener(this);
        root.findViewById(R.id.left_menu_my_income).setOnClickListener(this);
        root.findViewById(R.id.left_menu_setting).setOnClickListener(this);
        // Shows the stored account at once, before any server sync has finished.
        showUserInfo();
    }

    /**
     * 从服务器同步自己的信息；成功后账号已更新，菜单按新数据显示
     */
    public void synFromServer() {
        manage.add(SyncInfoUtils.syncMyInfo().subscribeHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe result) {
                // A response without the success flag leaves the old values on screen.
                if (result.httpRequestSuccess()) {
                    showUserInfo();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Keeps the base failure handling and then only logs; the menu goes on showing the
                // stored data.
                super.onFailed(code, msg);
                LogUtils.debug("侧滑菜单同步用户信息失败：" + msg);
            }
        }));
    }

    /**
     * Shows the stored account; does nothing before the view exists or without a logged-in user.
     */
    private void showUserInfo() {
        RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
        // Checking one view is enough because initView assigns all five together.
        if (mNicknameView == null || user == null) {
            return;
        }
        mNicknameView.setText(user.nickname);
        // The uid is turned into text before it goes into the format string.
        mUidView.setText(getString(R.string.left_menu_id, String.valueOf(user.uid)));
        mDiamondView.setText(getString(R.string.left_menu_diamond, AccountInfoUtils.getCurrentDiamondCount()));
        mGoldView.setText(getString(R.string.left_menu_gold, AccountInfoUtils.getCurrentGoldCount()));
        // The face is loaded at 56dp square, with the circular placeholder.
        ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(user.face), mFaceView, DensityUtil.dip2px(56),
                DensityUtil.dip2px(56), R.mipmap.default_place_holder_circle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The user header and the My Zone row share one target: the user's own zone through
            // EnterZoneHelper.
            case R.id.left_menu_user_layout:
            case R.id.left_menu_my_zone:
                EnterZoneHelper.getInstances().goMyZOne(this);
                break;
            case R.id.left_menu_my_diamond:
                startFragment(MyDiamondFragment.class);
                break;
            case R.id.left_menu_my_income:
                startFragment(MyIncomeFragment.class);
                break;
            case R.id.left_menu_setting:
                startFragment(SettingFragment.class);
                break;
            default:
                break;
        }
    }
}
