/*
 * Shows one family's detail page: the leader's avatar, name and level, the family logo, cup and
 * award counts, a collapsible notice, and a member list that toggles between a total ranking and a
 * weekly one. The family id and week arrive as fragment arguments and go to the presenter, which
 * fetches the detail. setData then fills the page and replaces both member lists from the
 * response. When the current user is the leader, tapping the logo opens a picker. The camera or
 * album image is cropped through CropActivity (request 257), the cropped file is uploaded, and a
 * success code of 1 refetches the page.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.ExpandableRelativeLayout;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFamliyDetailBinding;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.biz.ranklist.adapter.FamilyDetailAdapter;
import com.ixnetor.community.ui.biz.ranklist.contract.FamilyDetailContract;
import com.ixnetor.community.ui.biz.ranklist.model.FamilyDetailModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.FamilyDetailPresenter;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.ScrollListView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.popupwindow.FamilyZoneFaceChangePopupWindow;
import com.ixnetor.community.ui.widget.rank_list.CrownView;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 家族详情界面
 */
public class FamilyDetailFragment extends YzBaseFragment<FragmentFamliyDetailBinding, FamilyDetailModel, FamilyDetailPresenter> implements
        AdapterView.OnItemClickListener, ExpandableRelativeLayout.OnSizeChangeListener, FamilyDetailContract.View {
    @BindView(R.id.ixnetor_title)
    protected YZTitleBar tileBar;
    @BindView(R.id.header_layout)
    protected LinearLayout headerLayout;
    @BindView(R.id.family_header_view)
    protected CrownView headerCrown;
    @BindView(R.id.family_leader_header)
    protected YzImageView familyLeaderHeader;
    @BindView(R.id.family_leader_name)
    protected YzTextView familyLeaderName;
    @BindView(R.id.family_leader_lev)
    protected CircleTextView familyLeaderLev;
    @BindView(R.id.listview)
    protected ScrollListView listView;
    @BindView(R.id.common_empty_view)
    protected CommonEmptyView commonEmptyView;
    @BindView(R.id.ytv_total_list)
    YzTextView ytv_total_list;
    @BindView(R.id.ytv_week_list)
    YzTextView ytv_week_list;
    @BindView(R.id.v_indicator)
    View v_indicator;
    @BindView(R.id.iv_expand_shrink)
    ImageView iv_expand_shrink;
    @BindView(R.id.rl_rich_bg_color)
    RichBgWithIconView rl_rich_bg_color;
    @BindView(R.id.ytv_notice)
    YzTextView ytv_notice;

    @BindView(R.id.rl_expandable_layout)
    ExpandableRelativeLayout rl_expandable_layout;
    @BindView(R.id.ytv_gold_cup_num)
    YzTextView ytv_gold_cup_num;
    @BindView(R.id.ytv_silver_cup_num)
    YzTextView ytv_silver_cup_num;
    @BindView(R.id.ytv_copper_cup_num)
    YzTextView ytv_copper_cup_num;
    @BindView(R.id.ytv_get_award_num)
    YzTextView ytv_get_award_num;
    @BindView(R.id.ytv_open_live_num)
    YzTextView ytv_open_live_num;

    /**
     * These are defaults used when the fragment has no arguments. initExtra overwrites both, and
     * familyID must be numeric when a cropped logo is uploaded.
     */
    protected String familyID = "";
    protected String week = "0";
    private FamilyDetailAdapter adapter = null;
    /**
     * dataList is the list the adapter shows. After setData or a tab switch it points at totalList
     * or weekList, chosen by currentList, and the adapter receives it through changeData.
     */
    private List<FamilyDetailEntity.MembersEntity> dataList = new ArrayList<>();
    private List<FamilyDetailEntity.MembersEntity> totalList = new ArrayList<>();
    private List<FamilyDetailEntity.MembersEntity> weekList = new ArrayList<>();
    private FamilyZoneFaceChangePopupWindow familyZoneFaceChangePopupWindow;
    private String filePath;
    private Uri mImageUri;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        ButterKnife.bind(this, binding.getRoot());
        this.initPopupWindows();
        // Posted so it runs once the views are laid out, focusing the scroll view and scrolling it
        // back to the top.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.setFocusable(true);
                binding.scrollView.setFocusableInTouchMode(true);
                binding.scrollView.requestFocus();
                binding.scrollView.scrollTo(0, 0);
            }
        });
        // The fetch starts here; setData later replaces both member lists and hands the selected
        // one to the adapter.
        presenter.getDataFromNet(familyID, week);
        rl_expandable_layout.setOnSizeChangeListener(this);
        listView.setOnItemClickListener(this);
        adapter = new FamilyDetailAdapter(dataList, getContext());
        listView.setAdapter(adapter);
    }

    private void initPopupWindows() {
        // Builds a path like <pictemp dir>/<millis>.jpeg and wraps it as a file: URI for the
        // popup; fromCamera later reads the same path back.
        String cacheFilePath = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
        String cacheFileName = System.currentTimeMillis() + ".jpeg";
        String savedBigImg = cacheFilePath + File.separator + cacheFileName;
        mImageUri = Uri.parse("file:" + savedBigImg);
        familyZoneFaceChangePopupWindow = new FamilyZoneFaceChangePopupWindow(getContext(), this, mImageUri);
    }

    /**
     * Opens the detail page with the family id and week as arguments, under request code 128 so
     * the caller can receive a result.
     */
    public static void start(BaseView view, String week, String fid) {
        FragmentIntent intent = new FragmentIntent(FamilyDetailFragment.class);
        intent.getArguments().putString("familyID", fid);
        intent.getArguments().putString("week", week);
        view.startFragmentForResult(intent, 128);
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        // Without arguments the defaults stay; with arguments, a missing key makes
        // Bundle.getString return null.
        if (getArguments() != null) {
            familyID = getArguments().getString("familyID");
            week = getArguments().getString("week");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famliy_detail;
    }

    /**
     * 当前显示哪个列表
     */
    private int currentList;

    /**
     * currentList starts at 0, so the total tab is selected at first, and a tap on the tab that is
     * already selected does nothing.
     */
    @OnClick({R.id.iv_expand_shrink, R.id.ytv_total_list, R.id.ytv_week_list})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_expand_shrink:
                rl_expandable_layout.expandOrShrink();
                // The icon is chosen after toggling, so it reflects the new state: an expanded
                // notice shows the pull-up icon.
                iv_expand_shrink.setImageResource(rl_expandable_layout.isExpanded() ? R.mipmap.icon_family_pull_up : R.mipmap.icon_family_donw_pull);
                break;
            //切换到总榜单
            case R.id.ytv_total_list:
                if (currentList != 0) {
                    currentList = 0;
                    requestTotalList();
                }
                break;
            //家族周榜
            case R.id.ytv_week_list:
                if (currentList != 1) {
                    currentList = 1;
                    requestWeekList();
                }
                break;
        }
    }

    /**
     * 总榜
     */
    private void requestTotalList() {
        ytv_total_list.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_text_color));
        ytv_week_list.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        // The indicator slides back to x 0 under the total tab; the week tab moves it right by its
        // own width.
        v_indicator.animate().translationX(0).setDuration(500);
        // The shown list is swapped without a new fetch, since both lists come from the last
        // setData.
        dataList = totalList;
        adapter.changeData(dataList);
    }

    /**
     * 周榜
     */
    private void requestWeekList() {
        ytv_week_list.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_text_color));
        ytv_total_list.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        v_indicator.animate().translationX(v_indicator.getWidth()).setDuration(500);
        dataList = weekList;
        adapter.changeData(dataList);
    }

    @Override
    public void setData(FamilyDetailEntity familyDetailEntity) {
        final FamilyDetailEntity.BossEntity bossEntity = familyDetailEntity.boss;
        // Leader fields and the header click handler are set only when the response has a boss;
        // otherwise the header keeps what it had before.
        if (bossEntity != null) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bossEntity.face), familyLeaderHeader,
                    R.mipmap.default_place_holder_circle);
            familyLeaderName.setText(bossEntity.nickname);
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(bossEntity.level, familyLeaderName, true);
            familyLeaderLev.setVisibility(View.VISIBLE);
            familyLeaderLev.setTextContent(bossEntity.lev + "");
            rl_rich_bg_color.setFaceBgAndLevelIconByLevel(bossEntity.level);
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the current account's uid with the boss uid as strings. A match
                    // opens the user's own zone page; otherwise the other user's zone page opens
                    // with user_id.
                    if (AccountInfoUtils.getCurrentAccount().getUid().equals(bossEntity.uid + "")) {
                        startFragment(new FragmentIntent(MyZonePageFragment.class));
                    } else {//他人
                        FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
                        intent.getArguments().putString("user_id", bossEntity.uid + "");
                        startFragment(intent);
                    }
                }
            });
        }
        // Both lists are replaced by the response, and the adapter shows the list of the selected
        // tab.
        totalList = familyDetailEntity.rank;
        weekList = familyDetailEntity.members;
        // Keeps the selected tab across a refetch: after a logo upload on the week tab,
        // currentList 1 shows the new weekList.
        dataList = currentList == 1 ? weekList : totalList;
        adapter.changeData(dataList);

        ((TextView) tileBar.getTitleView()).setText(familyDetailEntity.fname + "");
        // The default family circle is set on the inner header image before loadHeader, which also
        // gets that same default.
        if (headerCrown.getmHeaderIv() != null) {
            headerCrown.getmHeaderIv().setOtherCircleHolder(R.mipmap.icon_family_circle_default);
        }
        headerCrown.loadHeader(familyDetailEntity.logo, R.mipmap.icon_family_circle_default);
        headerCrown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the leader gets the logo picker, and taps by anyone else are ignored.
                if (null != bossEntity && AccountInfoUtils.getCurrentUid().equals(String.valueOf(bossEntity.uid))) {//判断是否为族长
                    familyZoneFaceChangePopupWindow.showPopupWindow();
                }
            }
        });

        // Status 2 hides the member list and shows the empty view with the family-stopped tip
        // instead.
        if (2 == familyDetailEntity.status) {
            commonEmptyView.setVisibility(View.VISIBLE);
            commonEmptyView.setEmptyTip(getString(R.string.family_stop));
            listView.setVisibility(View.GONE);
        } else {
            commonEmptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        // Cup counts are shown in parentheses, so a gold count of 3 shows "(3)". The award and
        // live counts are shown as plain numbers.
        ytv_gold_cup_num.setText("(" + familyDetailEntity.gold + ")");
        ytv_silver_cup_num.setText("(" + familyDetailEntity.silver + ")");
        ytv_copper_cup_num.setText("(" + familyDetailEntity.copper + ")");
        ytv_get_award_num.setText(familyDetailEntity.winnum + "");
        ytv_open_live_num.setText(familyDetailEntity.livenum + "");

        // With no notice, a placeholder text is shown, the expand icon is hidden, and the layout
        // is shrunk to 35 dp converted to pixels.
        if (StringUtils.isEmpty(familyDetailEntity.notice)) {
            ytv_notice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray6_color));
            ytv_notice.setText("暂无公告");
            iv_expand_shrink.setVisibility(View.GONE);
            rl_expandable_layout.shrink(DensityUtil.dip2px(getContext(), 35));
        } else {
            ytv_notice.setText(familyDetailEntity.notice);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the currently shown list. Taps are ignored when that list is empty or
        // the entry is null.
        if (CollectionsUtils.isNotEmpty(dataList) && dataList.get(position) != null) {
            FamilyDetailEntity.MembersEntity entity = dataList.get(position);
            if (AccountInfoUtils.getCurrentAccount().getUid().equals(entity.uid + "")) {
                startFragment(new FragmentIntent(MyZonePageFragment.class));
            } else {//他人
                FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
                intent.getArguments().putString("user_id", entity.uid + "");
                startFragment(intent);
            }
        }
    }

    @Override
    public void onSizeChange(boolean isExpandable) {
        // The expand icon appears only when the notice layout reports that its content can expand.
        iv_expand_shrink.setVisibility(isExpandable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 is the camera result and is used only with RESULT_OK. Code 17 is the
        // album result; a null intent is ignored there. Code 257 is the crop result, whose path is
        // uploaded for this family.
        switch (requestCode) {
            case 16:
                if (resultCode == Activity.RESULT_OK) {
                    fromCamera(data);
                }
                break;
            case 17:
                fromPhotoAlbum(data);
                break;
            case 257://裁剪完毕 在这里执行
                if (null != data) {
                    String imagePath = data.getStringExtra("crop_image_path");
                    filePath = imagePath;
                    // The family id must be numeric here, since Integer.parseInt throws on
                    // anything else.
                    presenter.upLoadPhoto(filePath, this.getActivity(), Integer.parseInt(familyID), week);
                }
                break;
        }
    }

    private void fromCamera(Intent data) {//相机
        // The URI from initPopupWindows is rebuilt from its path alone, dropping the file: scheme,
        // before it goes to cropping.
        mImageUri = Uri.parse(mImageUri.getPath().replace("file://", ""));
        CropActivity.goToCropAct(mImageUri, this, 257);
    }

    private void fromPhotoAlbum(Intent data) {//相册
        if (null != data) {
            // The album URI is first resolved to a file path, and that path becomes the crop
            // input.
            String selectedImgPath = ImageUtil.getImagePathFromSystemPhotoUri(getContext(), data.getData());
            Uri selectedImgUri = Uri.parse(selectedImgPath);
            CropActivity.goToCropAct(selectedImgUri, this, 257);
        }
    }

    @Override
    public void upLoadPhotoSuccess(BaseBean obj) {
        // Code 1 refetches the detail so the new logo shows; code -3 shows the failure toast; any
        // other code does nothing.
        if (obj.getCode() == 1) {
            presenter.getDataFromNet(familyID, week);
        } else if (obj.getCode() == -3) {
            YzToastUtils.show(ResourceUtils.getString(R.string.change_family_logo_fail));
        }
    }

    @Override
    public void upLoadPhotoFail() {
        // This shows the same toast as code -3 in upLoadPhotoSuccess.
        YzToastUtils.show(ResourceUtils.getString(R.string.change_family_logo_fail));
    }
}
