/*
 * Hosts the conversation list inside the message tab. The layout is inflated directly rather than
 * bound, and initView places a single ZhaixinFragment into the container, tagged with its class
 * name.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaixinFragment;

/**
 * 主页第 0 个标签（私信）：标题栏下放会话列表 ZhaixinFragment
 */
public class ZhaiRelatedMainFragment extends YzBaseFragment<ViewDataBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; the plain layout is the returned view.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_zhai_related_main, container, false);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // A list restored with this fragment is reused, so it is never added twice.
        Fragment zhaixin = fragmentManager.findFragmentByTag(ZhaixinFragment.class.getName());
        if (zhaixin == null) {
            zhaixin = new ZhaixinFragment();
        }
        // The class name is the tag both here and in the lookup above, so the two must stay equal
        // for reuse to work.
        showFragment(zhaixin, R.id.zhai_related_container, ZhaixinFragment.class.getName());
    }
}
