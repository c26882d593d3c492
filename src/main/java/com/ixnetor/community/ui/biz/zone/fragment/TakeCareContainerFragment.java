/*
 * Hosts a CareAboutLiveFragment in the fragment_container view under a title bar whose left view
 * finishes this fragment. The user id arrives as the FragmentIntent extra USER_ID in initExtra.
 * When that id is non-empty, initView passes it to the child as "userId" together with "flag" set
 * to true.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentTakecareLayoutBinding;
import com.ixnetor.community.ui.biz.livelist.fragment.CareAboutLiveFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;

public class TakeCareContainerFragment extends YzBaseFragment<FragmentTakecareLayoutBinding, NullModel, NullPresenter> {

    /**
     * Key of the FragmentIntent extra that carries the user id into initExtra.
     */
    public static String USER_ID = "userID";
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String mUserID = "";
    private YZTitleBar mYzTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_takecare_layout;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        mUserID = intent.getString(USER_ID);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mYzTitleBar = binding.myZoneTitlebar;
        mYzTitleBar.getLeftView().setOnClickListener(v -> finish());
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        CareAboutLiveFragment fragment = new CareAboutLiveFragment();
        // With an empty id the child is added with no arguments.
        if (StringUtils.isNotEmpty(mUserID)) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", mUserID);
            bundle.putBoolean("flag", true);
            fragment.setArguments(bundle);
        }
        // The child is added only when the container holds no fragment yet, so a child already in
        // the child manager is kept. The transaction is committed even when nothing was added.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentTransaction.add(R.id.fragment_container, fragment);
        }
        fragmentTransaction.commit();
    }
}
