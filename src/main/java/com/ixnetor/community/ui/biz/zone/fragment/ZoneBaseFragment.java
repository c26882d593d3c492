/*
 * Base screen for a user's zone page, shared by the user's own zone and other users' zones;
 * initView checks `this instanceof MyZonePageFragment` to tell them apart. initView first calls
 * the subclass hook initBeforeInitView, then inflates the content layout and binds every row. It
 * also sizes the pull-to-zoom header and fades the title bar in as the page scrolls. Two responses
 * fill the rows: initData takes the zone home data, and initZoneExtraData takes the personal info,
 * which arrives through requestZonePersonalInfoSuc. No onClick is defined here, so the concrete
 * subclass handles clicks from the rows that register this fragment. When the fragment pauses,
 * open dialogs are dismissed; when it is destroyed, voice playback stops.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.album.fragment.AlbumFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.zone.contract.ZoneBaseContract;
import com.ixnetor.community.ui.biz.zone.view.ViewZoneAudio;
import com.ixnetor.community.ui.biz.zone.view.ViewZoneVideo;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.widget.ViewZoneHeader;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.ViewZonePhotoAlbum;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;
import com.ixnetor.community.util.VoiceUtils;
import com.ixnetor.community.util.YzToastUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Desc: 二级界面 : <我的空间界面 与  别人空间界面 的基类>
 */

public abstract class ZoneBaseFragment<T extends ViewDataBinding, M extends BaseModel, P extends BasePresenter>
        extends com.ixnetor.community.base.YzBaseFragment<T, M, P> implements View.OnClickListener,
        ZoneBaseContract.View {


    protected final int COMPRESS_QUALITY = 50;//空间图片压缩质量
    /**
     * 自定义 PullToZoomScrollViewEx 里面的内部滚动View
     */
    protected PullToZoomScrollViewEx.InternalScrollView internalScrollView;

    /**
     * Verification icons; initVerify either hides each one or sets it to a verified or unverified
     * image.
     */
    protected YzImageView mPhone, mIndentity, mAlipay, mWechat, mSina, mCredit;//实心的图标
    protected ViewZoneVideo mViewZoneVideo;
    /**
     * Stays 0 until initData copies the room id from the home data.
     */
    protected int roomId = 0;
    protected ViewZonePhotoAlbum zonePhotoAlbum;
    protected ViewZoneHeader mZoneHeaderView;
    protected ViewZoneAudio mViewZoneAudio;
    /**
     * Full background of the upper half of the page.
     */
    protected YzImageView mHeaderBgView; //上半段的整体背景
    protected YZTitleBar mYztitleBar;//标题栏
    /**
     * Its background alpha is changed together with the title bar's in the scroll listener, so
     * both strips fade as one.
     */
    protected LinearLayout mStatusBarHeightLayout;//上半段状态栏
    protected PullToZoomScrollViewEx mPullScrollView;
    protected ZoneTimeZhaiYouCareLayoutView mZoneTimeZhaiYouCareLayoutView;
    //大富翁、魅力值
    protected ViewZoneItem mRichManFactor, mCharmItem;
    //礼物盒
    protected ViewZoneItem mGiftItem;

    //Ya
    protected ViewZoneItem mYaNumberItem;
    //家族
    protected ViewZoneItem mFamilyItem;
    //所在地
    protected ViewZoneItem mCityItem;
    //个性签名，详细信息那块的
    protected EmojiconTextView mPersonalDesc;
    //荣誉称号那块的
    protected ViewZoneItem mHonorNameLayout;
    //昵称item
    protected ViewZoneItem mNickNameItem;
    //年龄item
    protected ViewZoneItem mAgeItem;
    //性别item
    protected ViewZoneItem mSexItem;
    //生日item
    protected ViewZoneItem mBirthdayItem;
    //星座item
    protected ViewZoneItem mConstellationItem;
    //身高item
    protected ViewZoneItem mHeightItem;
    //体重item
    protected ViewZoneItem mWeightItem;
    //学校item
    protected ViewZoneItem mSchoolItem;
    //月收入item
    protected ViewZoneItem mIncomeItem;

    /**
     * Inflated in initView with no parent. Every row field below is looked up inside it, so they
     * stay null until initView has run.
     */
    protected View mContentView;//Item布局
    /**
     * Last home data handed to initData.
     */
    private ZoneDataEntity mData;
    /********************************************************************************************************************/
    /****************************************************礼物接收、送出列表弹窗*********************************************************/
    private ZoneGiftReceiveDialogFragment mGiftDialog;
    /********************************************************************************************************************/
    /****************************************************财富榜前三排行弹窗*********************************************************/
    private DialogFragment mRichManDialog;
    /********************************************************************************************************************/
    /**
     * 弹框
     */
    private DialogFragment mCharmDialog;

    /**
     * goAlbumView copies this list before passing it on, so the album gets its own list.
     */
    protected ArrayList<String> mPhotoUrls = new ArrayList<>();//相册的图片urls
    /**
     * Null until initData has received home data.
     */
    protected List<ZoneDataEntity.GiftsCountEntity> mGiftGidInfoList = null;
    /**
     * Empty by default. It is read when the gift dialog is created in initView and when the guard
     * dialog is created in initData, so a subclass must set it before either runs.
     */
    protected String userUid = "";//用户uid
    /**
     * Starts as an empty bean and is replaced by initZoneExtraData. The copy button reads the uid
     * from here at click time, so it always copies the latest info.
     */
    protected RespZonePersonalInfoEntity.DataBean userExtraInfo = new RespZonePersonalInfoEntity.DataBean();


    @Override
    protected void initView(Bundle savedInstance) {

        // Runs before any other setup. mPullScrollView, mYztitleBar and mStatusBarHeightLayout are
        // used below but never assigned in this class, so they must be set by the time this hook
        // returns.
        initBeforeInitView();

        //1、初始化HeaderView
        mZoneHeaderView = new ViewZoneHeader(this, activity);
        mContentView = LayoutInflater.from(activity).inflate(R.layout.layout_zone_base_content, null, false);
        mContentView.setFocusable(false);//取消焦点，就取消自动滚到中间去了

        // The header is made square: a 1080 px wide screen gives a 1080 x 1080 header.
        int mScreenWidth = ScreenUtils.getScreenWidth(activity);
        int mScreenHeight = mScreenWidth;
        mPullScrollView.setHeaderViewSize(mScreenWidth, mScreenHeight);
        // The scroll root of the pull-to-zoom view; the fade listener is attached to it below.
        internalScrollView = (PullToZoomScrollViewEx.InternalScrollView) mPullScrollView.getPullRootView();

        //2、初始化项目View
        zonePhotoAlbum = (ViewZonePhotoAlbum) mContentView.findViewById(R.id.zone_personal_info);
        mZoneTimeZhaiYouCareLayoutView = (ZoneTimeZhaiYouCareLayoutView) mContentView.findViewById(R.id.zone_time_layout);
        mRichManFactor = (ViewZoneItem) mContentView.findViewById(R.id.rich_man_factor);
        mCharmItem = (ViewZoneItem) mContentView.findViewById(R.id.zone_charm_count_item);
        mGiftItem = (ViewZoneItem) mContentView.findViewById(R.id.zone_gift_box_layout);


        //个人信息那块儿内容
        mYaNumberItem = (ViewZoneItem) mContentView.findViewById(R.id.ya_number_item);//Ya号
        mFamilyItem = (ViewZoneItem) mContentView.findViewById(R.id.family_group_item);//家族
        mCityItem = (ViewZoneItem) mContentView.findViewById(R.id.city_item);//所在地
        mNickNameItem = (ViewZoneItem) mContentView.findViewById(R.id.nickname_item);//昵称
        mAgeItem = (ViewZoneItem) mContentView.findViewById(R.id.age_item);//年龄
        mSexItem = (ViewZoneItem) mContentView.findViewById(R.id.sex_item);//性别
        mBirthdayItem = (ViewZoneItem) mContentView.findViewById(R.id.birthday_item);//生日
        mConstellationItem = (ViewZoneItem) mContentView.findViewById(R.id.constellation_item);//星座
        mHeightItem = (ViewZoneItem) mContentView.findViewById(R.id.height_item);//身高
        mWeightItem = (ViewZoneItem) mContentView.findViewById(R.id.weight_item);//体重
        mSchoolItem = (ViewZoneItem) mContentView.findViewById(R.id.school_item);//学校
        mIncomeItem = (ViewZoneItem) mContentView.findViewById(R.id.income_item);//月收入
        mPersonalDesc = (EmojiconTextView) mContentView.findViewById(R.id.personal_des);//个人简介

        mHonorNameLayout = (ViewZoneItem) mContentView.findViewById(R.id.my_honor_name);//荣誉称号

        //声音、视频
        mViewZoneVideo = (ViewZoneVideo) mContentView.findViewById(R.id.video_item);//video 容器
        mViewZoneAudio = (ViewZoneAudio) mContentView.findViewById(R.id.audio_item);

        //验证图标
        mPhone = (YzImageView) mContentView.findViewById(R.id.verify_zone_phone);
        mIndentity = (YzImageView) mContentView.findViewById(R.id.verify_zone_indentity);
        mAlipay = (YzImageView) mContentView.findViewById(R.id.verify_zone_alipay);
        mWechat = (YzImageView) mContentView.findViewById(R.id.verify_zone_wechat);
        mSina = (YzImageView) mContentView.findViewById(R.id.verify_zone_sina);
        mCredit = (YzImageView) mContentView.findViewById(R.id.verify_zone_credit);


        //需要把给字体变粗的View
        mRichManFactor.getmRightTitileTv().setFont(Typeface.BOLD);
        mCharmItem.getmRightTitileTv().setFont(Typeface.BOLD);

        // The tint is set first and its alpha then forced to 0, so the title bar starts fully
        // transparent and becomes opaque only through scrolling.
        mYztitleBar.getTitleBarBg().setBackgroundColor(getResources().getColor(R.color.transparent_dark));
        mYztitleBar.getTitleBarBg().getBackground().setAlpha(0);

        // Alpha is the scroll offset divided by the header height, clamped to 0..1 and scaled to
        // 0..255. With a 600 px header, scrolling 300 px gives 0.5, which becomes 127 after the
        // int cast. Scrolling 900 px gives 1.5, which clamps to 1 and gives 255. If the header
        // height is still 0, a positive offset divides to Infinity and clamps to 255, while offset
        // 0 gives NaN, which passes both checks and casts to 0.
        internalScrollView.setOnScrollViewChangedListener((left, top, oldLeft, oldTop) -> {
            //动态透明度的渐变
            float totalHeight = mZoneHeaderView.getHeight();//滑动的总距离
            float alpha = top / totalHeight;//MIN(1,top/总距离)

            if (alpha > 1) {
                alpha = 1;
            }
            if (alpha < 0) {
                alpha = 0;
            }

            mYztitleBar.getTitleBarBg().getBackground().setAlpha((int) (alpha * 255));
            mStatusBarHeightLayout.getBackground().setAlpha((int) (alpha * 255));
        });

        //3、 初始化点击监听
        //礼物详情
        mGiftDialog = ZoneGiftReceiveDialogFragment.newInstance(userUid);
        // The dialog is built once here, with whatever userUid holds at this moment; the cast
        // requires the host context to be a FragmentActivity.
        mGiftItem.setOnClickListener(view -> mGiftDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ZoneGiftReceiveDialogFragment"));

        //4、 荣誉称号
        if (this instanceof MyZonePageFragment) {
            // The user's own zone only changes the label. Other zones also call
            // disPlayContent(true, false), the same call initZoneExtraData makes for a family row
            // that has no click action.
            mHonorNameLayout.setLeftTextContent(getResString(R.string.my_honor_name));
        } else {
            mHonorNameLayout.setLeftTextContent(getResString(R.string.his_honor_name));
            mHonorNameLayout.disPlayContent(true, false);
        }


        AtomicInteger wip = new AtomicInteger();
        wip.getAndIncrement();

        // Gives the video view this fragment as its base view.
        mViewZoneVideo.setmBaseView(this);
    }



    /**********************************************************
     * 初始化页面Data数据
     *********************************************************/
    protected void initZoneExtraData(RespZonePersonalInfoEntity.DataBean result) {
        // Stored so the copy button built below reads this uid when it is clicked.
        userExtraInfo = result;

        mYaNumberItem.setRightTextContent(result.getUid() + "");

        // The old custom view is removed before the new copy button is set, the same pattern
        // initData uses for the charm and rich rows.
        mYaNumberItem.removeCustomContentView();
        mYaNumberItem.setCustomContentView(getCopyBtn());

        //添加认证
        if (result.getAuth() != null) {
            initVerify(result.getAuth());
        }
        // Compared against the localized "no family" string. A match shows the row without
        // navigation and makes it unclickable. Because equals is called on the resource string, a
        // null family falls into the else branch and gets a click listener.
        if (getString(R.string.no_family_group).equals(result.getFamily())) {
            mFamilyItem.disPlayContent(true, false);
            mFamilyItem.setClickable(false);
        } else {
            mFamilyItem.disPlayContent(true, true);
            // The host context is cast to BaseView to open the family detail page, passing "0" and
            // the family id as strings.
            mFamilyItem.setOnClickListener(v -> FamilyDetailFragment.start((BaseView) getContext(), "0", result.getFamilyId() + "")
            );
        }

        mFamilyItem.setRightTextContent(result.getFamily());

        //生日
        if (StringUtils.isNotEmpty(result.getBirth())) {
            //生日和星座
            mBirthdayItem.setRightTextContent(result.getBirth());

            int age = DateUtils.getAge(result.getBirth());

            mAgeItem.setRightTextContent(age + "");

            // The birth date must have at least three "-"-separated numeric parts; the second and
            // third are read as month and day. For example, "1995-08-23" gives month 8 and day 23.
            // Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
            // NumberFormatException. When the birth date is empty, the constellation row is left
            // untouched.
            String[] birthDay = result.getBirth().split("-");
            String constellation = DateUtils.getConstellation(Integer.valueOf(birthDay[1]), Integer.valueOf(birthDay[2]));

            mConstellationItem.setRightTextContent(constellation);

        } else {
            mAgeItem.setRightTextContent(getString(R.string.unknow));
            mBirthdayItem.setRightTextContent(getString(R.string.unknow));
        }
        //身高
        if (result.getHeight() == 0) {
            // Height 0 is shown as 160 with the unit, values above 200 show the over-limit text,
            // and anything else is shown as it is. So 175 becomes "175" plus the unit, and a
            // negative value is also printed as it is.
            mHeightItem.setRightTextContent("160" + getString(R.string.height_unit));
        } else if (result.getHeight() > 200) {
            mHeightItem.setRightTextContent(getString(R.string.above_max_height));
        } else {
            mHeightItem.setRightTextContent(result.getHeight() + getString(R.string.height_unit));
        }

        //体重
        if (result.getWeight() == 0) {
            // Weight follows the same pattern as height: 0 shows 40, values above 100 show the
            // over-limit text, and anything else is printed with the unit.
            mWeightItem.setRightTextContent("40" + getString(R.string.weight_unit));
        } else if (result.getWeight() > 100) {
            mWeightItem.setRightTextContent(getString(R.string.above_max_weight));
        } else {
            mWeightItem.setRightTextContent(result.getWeight() + getString(R.string.weight_unit));
        }

        //学校
        if (StringUtils.isEmpty(result.getSchool())) {
            mSchoolItem.setRightTextContent(getString(R.string.unknow));
        } else {
            mSchoolItem.setRightTextContent(result.getSchool());
        }

        //月收入
        if (StringUtils.isEmpty(result.getSalary())) {
            mIncomeItem.setRightTextContent(getString(R.string.unknow));
        } else {
            mIncomeItem.setRightTextContent(result.getSalary());
        }

        //个人介绍
        if (StringUtils.isEmpty(result.getSign())) {
            mPersonalDesc.setText(getString(R.string.personal_des_content_is_empty));
        } else {
            mPersonalDesc.setText(result.getSign());
        }
    }


    //实现初始数据设置
    protected void initData(ZoneHomeDataEntity entity) {

        // A null entity leaves every row and field unchanged. A non-null entity is expected to
        // carry non-null data, because mData is dereferenced at once.
        if (entity != null) {
            mData = entity.getData();
            //设置roomId
            roomId = mData.getRoomId();

            //大富翁
            mRichManFactor.setRightTextContent(mData.getRich() + "");

            //魅力值
            mCharmItem.setRightTextContent(mData.getCharm() + "");

            //初始化头部信息，大头像相关
            mZoneHeaderView.initZoneHeaderData(entity.getData(), AccountInfoUtils.getCurrentUid());

            //时间，等级
            mZoneTimeZhaiYouCareLayoutView.initLeveAndLiveTime(mData.getLev(), mData.getShowTime());
            //寨柚关注
            mZoneTimeZhaiYouCareLayoutView.initZhaiYouCareAbout(mData.getFollow(), mData.getLike());

            mGiftGidInfoList = mData.getGifts();
            // Registers this fragment as the listener, so the subclass's onClick receives these
            // taps.
            mZoneTimeZhaiYouCareLayoutView.setmOnClickListener(this);

            mRichManFactor.setOnClickListener(this);
            mCharmItem.setOnClickListener(this);

            //初始化寨柚魅力榜
            ViewZoneGuardBeGuardedCircle beGuardContentView = new ViewZoneGuardBeGuardedCircle(getContext(), true);
            mCharmItem.removeCustomContentView();
            if (mData.getGuard() != null) {
                beGuardContentView.loadHeaderFace(mData.getGuard().getFace());
                beGuardContentView.setRichBgWithIconViewAttr(mData.getGuard().getLevel());
            } else {
                beGuardContentView.setHatVisiable(false);
                beGuardContentView.setRichBgWithIconViewAttr(0);
                beGuardContentView.loadHeaderFace("");
            }

            mCharmItem.setCustomContentView(beGuardContentView);

            // Rebuilt on every initData call, using the uid from the home data.
            mCharmDialog = GuirenDialogFragment.newInstance(mData.getUid() + "", true, true, this);
            beGuardContentView.setOnClickListener(v ->
                    mCharmDialog.show(getBaseActivity().getSupportFragmentManager(), "GuirenDialogFragment"));

            // Same pattern as the charm row, built with false instead of true, and showing the
            // rich guard; the hat is not touched when no rich guard exists.
            ViewZoneGuardBeGuardedCircle guardContentView = new ViewZoneGuardBeGuardedCircle(getContext(), false);
            mRichManFactor.removeCustomContentView();
            if (mData.getRichGuard() != null) {
                guardContentView.loadHeaderFace(mData.getRichGuard().getFace());
                guardContentView.setRichBgWithIconViewAttr(mData.getRichGuard().getLevel());
            } else {
                guardContentView.loadHeaderFace("");
                guardContentView.setRichBgWithIconViewAttr(0);
            }

            mRichManFactor.setCustomContentView(guardContentView);
            //创建弹框
            mRichManDialog = GuardDialogFragment.newInstance(userUid);
            guardContentView.setOnClickListener(v ->
                    mRichManDialog.show(getActivity().getSupportFragmentManager(), "GuardDialogFragment"));

            //昵称item
            mNickNameItem.setRightTextContent(mData.getNickname() + "");

            //性别item
            mSexItem.setRightTextContent(mData.getSexStr());

            //所在地
            String city = mData.getAddr();
            // An empty or missing address is shown as the "unknown" string.
            if (StringUtils.isEmpty(city)) {
                city = getResources().getString(R.string.unknow);
            }
            mCityItem.setRightTextContent(city);

            //（荣誉称号）在这里设置有好几种可能
            String title = mData.getTitle();
            if (!StringUtils.isEmpty(title)) {
                // The title must have the form "<kind>_<text>"; for example, "3_Name" gets the
                // rich gradient and shows "Name". Kind "0" leaves the colors as they were. A
                // non-empty title without "_" yields one element, and reading index 1 then throws
                // ArrayIndexOutOfBoundsException.
                String[] titleArray = title.split("_");
                if (!"0".equals(titleArray[0])) {
                    setHonorTextColors(titleArray[0]);
                }
                mHonorNameLayout.setRightTextContent(titleArray[1]);
            }
        }

    }

    /**
     * Does nothing in this class; initData is not called from here.
     */
    @Override
    public <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity) {

    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void requestDataFailed(String msg) {

    }

    /**********************************************************
     * 请求我的空间个人信息数据
     *********************************************************/
    @Override
    public void requestZonePersonalInfoSuc(RespZonePersonalInfoEntity bean) {
        // A response without data leaves the page unchanged.
        if (bean.getData() != null)
            initZoneExtraData(bean.getData());
    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void requestZonePersonalFail() {

    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it. initView
     * calls it before any other setup.
     */
    abstract void initBeforeInitView();

    protected void goAlbumView(int position, String url, boolean isMyZone) {
        // Passes a copy of the photo URLs, the tapped position and URL, and whether this is the
        // user's own zone, under the keys the album fragment reads.
        FragmentIntent fragmentIntent = new FragmentIntent(AlbumFragment.class);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.addAll(mPhotoUrls);
        fragmentIntent.putStringArrayList("images", imageUrls);
        fragmentIntent.putInt("position", position);
        fragmentIntent.putString("url", url);
        fragmentIntent.putBoolean("from_flag", isMyZone);
        startFragment(fragmentIntent);
    }


    /**
     * Kinds "1" and "3" get the rich gradient; any other value, including "2" and "4", gets the
     * charm gradient. initData never passes "0" here.
     */
    protected void setHonorTextColors(String priority) {
        if (HonorKind.RICH_ONE.getType().equals(priority) || HonorKind.RICH_TWO.getType().equals(priority)) {
            mHonorNameLayout.getmRightTitileTv().setColors(getResColor(R.color.rich_start_color), getResColor(R.color.rich_end_color));
        } else {
            mHonorNameLayout.getmRightTitileTv().setColors(getResColor(R.color.charm_start_color), getResColor(R.color.charm_end_color));
        }
    }


    /**
     * Inflates the copy button without a parent, sets its label from resources and returns the
     * inflated root for use as a row's custom view.
     */
    private View getCopyBtn() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_zone_copy_button, null, false);
        Button copyBtn = (Button) view.findViewById(R.id.copy_btn);
        copyBtn.setText(getResources().getString(R.string.copy));
        LogUtils.debug("------copyBtn.getTextSize()------ = " + copyBtn.getTextSize());

        copyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shows the success toast before copying. The uid is read from userExtraInfo at
                // click time, not when the button was built.
                YzToastUtils.show(getString(R.string.copy_success));
                // Copies the uid shown in the row, taken from the extra info that added this button.
                SystemTool.copyToClipboard(getContext(), userExtraInfo.getUid() + "");
            }
        });
        return view;
    }

    /**
     * 验证状态显示（-1不显示，1认证成功，其余显示未认证）
     */
    protected void initVerify(List<RespZonePersonalInfoEntity.DataBean.AuthBean> auth) {
        // Keys are matched exactly, and unknown keys are ignored. State -1 hides the icon and
        // skips to the next entry, state 1 shows the verified image, and any other state shows the
        // unverified image. If a key appears twice, the later entry decides the icon.
        for (int i = 0; i < auth.size(); i++) {
            RespZonePersonalInfoEntity.DataBean.AuthBean auth1 = auth.get(i);
            if (auth1.getKey().equals("phoneState")) {
                if (checkState(auth1.getState(), mPhone))
                    continue;
                if (auth1.getState() == 1) {
                    mPhone.setImageResource(R.mipmap.icon_verify_phonestate_verified);
                } else {
                    mPhone.setImageResource(R.mipmap.icon_verify_phonestate_unverified);
                }
            }
            if (auth1.getKey().equals("identityState")) {
                if (checkState(auth1.getState(), mIndentity))
                    continue;
                if (auth1.getState() == 1) {
                    mIndentity.setImageResource(R.mipmap.icon_verify_identitystate_verified);
                } else {
                    mIndentity.setImageResource(R.mipmap.icon_verify_identitystate_unverified);
                }
            }
            if (auth1.getKey().equals("alipayState")) {
                if (checkState(auth1.getState(), mAlipay))
                    continue;
                if (auth1.getState() == 1) {
                    mAlipay.setImageResource(R.mipmap.icon_verify_alipaystate_verified);
                } else {
                    mAlipay.setImageResource(R.mipmap.icon_verify_alipaystate_unverified);
                }
            }
            if (auth1.getKey().equals("weChatState")) {
                if (checkState(auth1.getState(), mWechat))
                    continue;
                if (auth1.getState() == 1) {
                    mWechat.setImageResource(R.mipmap.icon_verify_wechatstate_verified);
                } else {
                    mWechat.setImageResource(R.mipmap.icon_verify_wechatstate_unverified);
                }
            }
            if (auth1.getKey().equals("sinaState")) {
                if (checkState(auth1.getState(), mSina))
                    continue;
                if (auth1.getState() == 1) {
                    mSina.setImageResource(R.mipmap.icon_verify_sinastate_verified);
                } else {
                    mSina.setImageResource(R.mipmap.icon_verify_sinastate_unverified);
                }
            }
            if (auth1.getKey().equals("creditState")) {
                if (checkState(auth1.getState(), mCredit))
                    continue;
                if (auth1.getState() == 1) {
                    mCredit.setImageResource(R.mipmap.icon_verify_creditstate_verified);
                } else {
                    mCredit.setImageResource(R.mipmap.icon_verify_creditstate_unverified);
                }

            }

        }
    }

    /**
     * Returns true, after hiding the icon, only for state -1; any other state makes the icon
     * visible again and returns false.
     */
    private boolean checkState(int state, YzImageView view) {
        if (state == -1) {
            view.setVisibility(View.GONE);
            return true;
        } else view.setVisibility(View.VISIBLE);
        return false;
    }


    protected void goFenSiFragment(String uid) {
        // Opens the fans list for the given uid under the "user_id" key.
        FragmentIntent intent = new FragmentIntent(ZoneFenSiListFragment.class);
        intent.putString("user_id", uid);
        startFragment(intent);
    }

    protected void getTakeCareedFragment(String uid) {
        // Opens the follow container, passing the uid under that fragment's own key constant.
        FragmentIntent intent = new FragmentIntent(TakeCareContainerFragment.class);
        intent.putString(TakeCareContainerFragment.USER_ID, uid);
        startFragment(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any voice still playing from the shared player once the fragment is destroyed.
        VoiceUtils.getInstance().stopPlayVoice();
    }

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        // getFragmentManager is non-null only while the dialog is added, so this dismisses only
        // dialogs that are showing. dismissAllowingStateLoss avoids an exception if the activity's
        // state has already been saved.
        if (mGiftDialog != null && mGiftDialog.getFragmentManager() != null)
            mGiftDialog.dismissAllowingStateLoss();
        if (mRichManDialog != null && mRichManDialog.getFragmentManager() != null)
            mRichManDialog.dismissAllowingStateLoss();
        if (mCharmDialog != null && mCharmDialog.getFragmentManager() != null)
            mCharmDialog.dismissAllowingStateLoss();
    }

    /**
     * 荣誉称号
     * 0代表什么都不显示（为荣誉称号隐藏设定的常量）
     */
    public enum HonorKind {
        /**
         * The codes are not in order: the rich kinds are "1" and "3" and the charm kinds are "2"
         * and "4". "0" matches the value initData skips when coloring titles.
         */
        NO_HONOR("0"),
        RICH_ONE("1"),
        RICH_TWO("3"),
        CHARM_ONE("2"),
        CHARM_TWO("4");

        private String type;

        HonorKind(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
