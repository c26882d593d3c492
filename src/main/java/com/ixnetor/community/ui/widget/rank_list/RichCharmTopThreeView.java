/*
 * Shows the top three entries of a ranking as three crown avatars, each with a name, score, level
 * icon and grade badge, above a four-tab switch bar and a separate tab view. setData clears all
 * three slots and then sends each entity by its rankId through setInfo, which fills that slot's
 * widgets and keeps the entity so a crown click can open that user's zone. Tab clicks go to the
 * registered listener unless that tab is already current. The current tab, mainIndex, changes only
 * when a changeTo…Tab method is called, so the caller must call one after handling a tab click.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

import java.util.List;

/**
 * @类名称: RichCharmTopThreeView
 * @类的功能描述: 富豪 魅力 总榜、明星榜控件
 *
 */
public class RichCharmTopThreeView extends BaseCommonItemView {
	/**
	 * Values 1 to 4 name the four tabs. They are compared with mainIndex and passed to
	 * OnListTabClickListener.onTimeTabClick.
	 */
	public static final int		INDEX_FIRST_TAB	 = 1;
	public static final int	    INDEX_SECOND_TAB = 2;
	public static final int	INDEX_THIRD_TAB	 = 3;
	public static final int	INDEX_FOURTH_TAB = 4;
	/**
	 * Set only by the viewType constructor. When it is null, changeTabState does nothing, so tab
	 * colors never change for a view built from XML.
	 */
	private Context mContext;
	
	/** 榜单类型 */
	private int viewType;
	private CrownView			cv_Top1, cv_Top2, cv_Top3;
	private LinearLayout ll_change_tab,ll_change_tab2;
	private YzTextView			ytv_top1_name, ytv_top2_name, ytv_top3_name, ytv_top1_score, ytv_top2_score, ytv_top3_score, ytv_top1_score_title,
	ytv_top2_score_title, ytv_top3_score_title, ytv_first_tab, ytv_second_tab, ytv_third_tab, ytv_fourth_tab;
	private YzImageView			yiv_level_icon_no1, yiv_level_icon_no2, yiv_level_icon_no3;
	private CircleTextView		circle_tv_user_grade_top2, circle_tv_user_grade_top1, circle_tv_user_grade_top3;
	private View				view_line;
	/** 本周之星榜 切换栏目 */
	private RankListTabView rankListTabView;
	
	/** 排行榜 标签 */
	private OnListTabClickListener onTabClickListener;
	
	/**
	 * Entities now shown in slots 1 to 3. They stay null while a slot is empty, and goToZone then
	 * ignores a click on that crown.
	 */
	private RankListEntity		top2Data, top1Data, top3Data;
	/** 标签栏索引 */
    public int mainIndex = -1;
    
	/**
	 * @param context
	 */
	public RichCharmTopThreeView(int viewType,Context context) {
		// Views are looked up only in init(), so by the time initCrownBg runs below, the crown and
		// tab fields must already be set. If they are not, initCrownBg throws a
		// NullPointerException.
		super(context);
		this.viewType = viewType;
		this.mContext = context;
		initCrownBg();
	}
	
	
	/**
	 * @param context
	 * @param attrs
	 */
	public RichCharmTopThreeView(Context context, AttributeSet attrs) {
		// This path sets neither viewType (it stays 0) nor mContext, and it does not call
		// initCrownBg, so no crown images are chosen here.
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_popularity_rich_top_three;
	}

	@Override
	public void init() {
		cv_Top1 = (CrownView) findViewById(R.id.cv_Top1);
		cv_Top2 = (CrownView) findViewById(R.id.cv_Top2);
		cv_Top3 = (CrownView) findViewById(R.id.cv_Top3);
		ytv_top1_name = (YzTextView) findViewById(R.id.ytv_top1_name);
		ytv_top2_name = (YzTextView) findViewById(R.id.ytv_top2_name);
		ytv_top3_name = (YzTextView) findViewById(R.id.ytv_top3_name);
		ytv_top1_score = (YzTextView) findViewById(R.id.ytv_top1_score);
		ytv_top2_score = (YzTextView) findViewById(R.id.ytv_top2_score);
		ytv_top3_score = (YzTextView) findViewById(R.id.ytv_top3_score);
		ytv_top1_score_title = (YzTextView) findViewById(R.id.ytv_top1_score_title);
		ytv_top2_score_title = (YzTextView) findViewById(R.id.ytv_top2_score_title);
		ytv_top3_score_title = (YzTextView) findViewById(R.id.ytv_top3_score_title);
		ytv_first_tab = (YzTextView) findViewById(R.id.ytv_first_tab);
		ytv_second_tab = (YzTextView) findViewById(R.id.ytv_second_tab);
		ytv_third_tab = (YzTextView) findViewById(R.id.ytv_third_tab);
		ytv_fourth_tab = (YzTextView) findViewById(R.id.ytv_fourth_tab);
		yiv_level_icon_no1 = (YzImageView) findViewById(R.id.yiv_level_icon_no1);
		yiv_level_icon_no2 = (YzImageView) findViewById(R.id.yiv_level_icon_no2);
		yiv_level_icon_no3 = (YzImageView) findViewById(R.id.yiv_level_icon_no3);
		circle_tv_user_grade_top1 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top1);
		circle_tv_user_grade_top2 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top2);
		circle_tv_user_grade_top3 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top3);
		ll_change_tab = (LinearLayout) findViewById(R.id.ll_change_tab);
		ll_change_tab2 = (LinearLayout) findViewById(R.id.ll_change_tab2);
		//周星榜的tab切换
		rankListTabView = (RankListTabView) findViewById(R.id.weekStarGiftTabView);
		view_line = findViewById(R.id.view_line);
		
		// This view is the listener for every crown and tab, and onClick tells them apart by view
		// id.
		cv_Top1.setOnClickListener(this);
		cv_Top2.setOnClickListener(this);
		cv_Top3.setOnClickListener(this);
		ytv_first_tab.setOnClickListener(this);
		ytv_second_tab.setOnClickListener(this);
		ytv_third_tab.setOnClickListener(this);
		ytv_fourth_tab.setOnClickListener(this);
	}
	
	/**
	 * 根据榜单类型设置皇冠图片及切换栏的显示
	 * @Title: initCrownBg
	 */
	private void initCrownBg() {
		// Types 3 and 4 share one crown set, and types 5 and 0 share another. In each pair one
		// type (3, or 0) also hides both tab bars. For a type outside 0 and 3 to 7, the default
		// crowns and bars stay as they are.
		if (viewType == 4 || viewType == 3) {
	    cv_Top1.setmCrownSrc(R.mipmap.icon_dec_super_star);
	    cv_Top2.setmCrownSrc(R.mipmap.icon_dec_star  );
	    cv_Top3.setmCrownSrc(R.mipmap.icon_dec_new_star);
			if (viewType == 3) {
				ll_change_tab.setVisibility(View.INVISIBLE);
				ll_change_tab2.setVisibility(View.INVISIBLE);
			}
		} else if (viewType == 5 || viewType == 0) {
	    cv_Top1.setmCrownSrc(R.mipmap.icon_dec_fitst_rich);
	    cv_Top2.setmCrownSrc(R.mipmap.icon_dec_shenhao);
	    cv_Top3.setmCrownSrc(R.mipmap.icon_dec_huge_rich);
			if (viewType == 0) {
				ll_change_tab.setVisibility(View.INVISIBLE);
				ll_change_tab2.setVisibility(View.INVISIBLE);
			}
		}
		else if (viewType == 6) {
			cv_Top1.setmCrownSrc(R.mipmap.icon_dec_big_shot);
			cv_Top2.setmCrownSrc(R.mipmap.icon_dec_popularity);
			cv_Top3.setmCrownSrc(R.mipmap.icon_dec_fav_people);
		}
		else if (viewType == 7) {
			// Only type 7 scales its crown images, hides both tab bars and shows rankListTabView
			// in their place.
			cv_Top1.setmCrownSrc(R.mipmap.icon_week_star_top1);
			//水平0.49535垂直0.505
			cv_Top1.setScaleXY(0.49535f, 0.505f);
			cv_Top2.setmCrownSrc(R.mipmap.icon_week_star_top2);
			cv_Top2.setScaleXY(0.5005f, 0.5555f);
			cv_Top3.setmCrownSrc(R.mipmap.icon_week_star_top3);
			cv_Top3.setScaleXY(0.5005f, 0.5555f);
			ll_change_tab.setVisibility(View.INVISIBLE);
			ll_change_tab2.setVisibility(View.INVISIBLE);
			rankListTabView.setVisibility(View.VISIBLE);
		}
		if (mContext == null) {
			return;
		}
	}
	
	/**
	 * 点击指定标签
	 * @Title: performTabClick
	 * @Description: 1~4 依次对应四个标签
	 * @param @param index
	 * @return  void
	 * @throws
	 */
	public void performTabClick(int index) {
		// Uses performClick, so the call goes through onClick and keeps its rule that a tab which
		// is already current is not reported again. Any index outside 1 to 4 is ignored.
		switch (index) {
			case INDEX_FIRST_TAB:
				ytv_first_tab.performClick();
				break;
			case INDEX_SECOND_TAB:
				ytv_second_tab.performClick();
				break;
			case INDEX_THIRD_TAB:
				ytv_third_tab.performClick();
				break;
			case INDEX_FOURTH_TAB:
				ytv_fourth_tab.performClick();
				break;
		}
	}
	
	/**
	 * 点击第一个标签
	 * @Title: performFirstTabClick
	 * @param 
	 * @return  void
	 * @throws
	 */
	public void performFirstTabClick() {
		// The null check lets this run before init() has bound the views, in which case it does
		// nothing.
		if (ytv_first_tab != null) {
			ytv_first_tab.performClick();
		}
	}
	
	/**
	 * @Title: showChangeTab
	 * @Description: true：显示切换栏；false：切换栏设置INVISIBLE
	 * @param @param isOpen
	 * @return  void
	 * @throws
	 */
	public void showChangeTab(boolean isOpen) {
		// Both tab bars are toggled together. INVISIBLE keeps their space in the layout, so the
		// views below do not shift.
		ll_change_tab.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
		ll_change_tab2.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * The generic item-view hook is left empty. Ranking data comes in only through setData(List).
	 */
	@Override
	public void setData(Object data, int position) {
	}
	
	/**
	 * 
	 * @Title: setData
	 * @Description: 设置榜单数据
	 * @param @param data
	 * @return  void
	 * @throws
	 */
	@SuppressWarnings("rawtypes")
	public void setData(List data) {
		// Clearing first means a shorter list leaves the unused slots empty and their click
		// targets null, rather than still showing earlier users.
		cleanHeaderView();
		// If the list is empty, the result is just three cleared slots.
		if (!CollectionsUtils.isEmpty(data)) {
			for (Object dataItem : data) {
				// Each element must be a RankListEntity, or the cast throws ClassCastException.
				RankListEntity ranklistEntity = (RankListEntity) dataItem;
				setInfo(ranklistEntity.rankId, ranklistEntity);
				// Stops once an entry ranked 3 or higher is handled. With rankIds 1, 2, 3, 4, slot
				// 3 is filled and the loop ends. If the list starts at rankId 3, the loop ends at
				// once and slots 1 and 2 stay empty.
				if (ranklistEntity.rankId >= 3) {
					break;
				}
			}
		}
	}
	
	/**
	 * 根据名次设置数据
	 * @Title: setInfo
	 * @param @param rankId
	 * @param @param ranklistEntity
	 * @return  void
	 * @throws
	 */
	private void setInfo(int rankId, RankListEntity ranklistEntity) {
		// A rankId other than 1, 2 or 3 is ignored. If two entries share a rankId, the later one
		// overwrites the slot.
		switch (rankId) {
			case 1:
				top1Data = ranklistEntity;
				setTopThreeData(ranklistEntity, cv_Top1, ytv_top1_name, ytv_top1_score_title, ytv_top1_score, yiv_level_icon_no1, circle_tv_user_grade_top1);
				break;
			case 2:
				top2Data = ranklistEntity;
				setTopThreeData(ranklistEntity, cv_Top2, ytv_top2_name, ytv_top2_score_title, ytv_top2_score, yiv_level_icon_no2, circle_tv_user_grade_top2);
				break;
			case 3:
				top3Data = ranklistEntity;
				setTopThreeData(ranklistEntity, cv_Top3, ytv_top3_name, ytv_top3_score_title, ytv_top3_score, yiv_level_icon_no3, circle_tv_user_grade_top3);
				break;
		}
	}
	
	/**
	 * 
	 * @Title: setTopThreeData
	 * @Description: 设置TOP3数据， 冠军、亚军、季军 显示内容相似
	 * @param @param ranklistEntity
	 * @param @param cvTop 	皇冠头像View 冠军、亚军、季军
	 * @param @param ytvName 昵称View 冠军、亚军、季军
	 * @param @param ytvScoreTitle 积分标题
	 * @param @param ytvScore 积分值
	 * @param @param yivLevelIcon 等级图标
	 * @param @param yzCircleLev 等级
	 * @return  void
	 * @throws
	 */
	private void setTopThreeData(RankListEntity ranklistEntity, CrownView cvTop, YzTextView ytvName, YzTextView ytvScoreTitle, YzTextView ytvScore, YzImageView yivLevelIcon, CircleTextView yzCircleLev) {
		// Makes visible again every widget that cleanTopThreeData hid, so each slot shows only
		// after data has been set.
		cvTop.loadHeader(ranklistEntity.face);
		ytvName.setVisibility(View.VISIBLE);
		ytvScore.setVisibility(View.VISIBLE);
		ytvScoreTitle.setVisibility(View.VISIBLE);
		ytvName.setText(ranklistEntity.nickname);
		// The name color follows ranklistEntity.level. The grade badge below shows the separate
		// lev field as text.
		LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(ranklistEntity.level, ytvName, true);
		ytvScoreTitle.setText(ranklistEntity.score_title);
		// Concatenating with an empty string turns the score into text, so setText gets a String
		// and not a resource id.
		ytvScore.setText(ranklistEntity.score + "");
		yzCircleLev.setVisibility(VISIBLE);
		yzCircleLev.setTextContent(ranklistEntity.lev + "");
		LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(ranklistEntity.level, yivLevelIcon);
		yivLevelIcon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化时隐藏
	 * @Title: cleanTopThreeData
	 * @Description: 初始化时隐藏
	 * @return  void
	 * @throws
	 */
	private void cleanTopThreeData(CrownView crownView, YzTextView ytvName, YzTextView ytvScoreTitle, YzTextView ytvScore,
			YzImageView yivLevelIcon, CircleTextView onLineLev) {
		// Hides the text fields with INVISIBLE, so each slot keeps its place, but removes the
		// level icon and grade badge with GONE.
		crownView.cleanMHeaderIvSrc();
		ytvName.setVisibility(View.INVISIBLE);
		ytvScore.setVisibility(View.INVISIBLE);
		ytvScoreTitle.setVisibility(View.INVISIBLE);
		ytvName.setText("");
		ytvScore.setText("");
		ytvScoreTitle.setText("");
		// Clears both the background and the image, because either one may have been set for the
		// level icon.
		yivLevelIcon.setBackgroundResource(0);
		yivLevelIcon.setImageDrawable(null);
		yivLevelIcon.setVisibility(View.GONE);
		onLineLev.setVisibility(View.GONE);
	}
	
	/**
	 * 排行发生变化时清除slot
	 */
	public void cleanHeaderView() {
		
		// Same slot order and widget order as setInfo, so every widget filled there is emptied
		// here.
		cleanTopThreeData(cv_Top1, ytv_top1_name, ytv_top1_score_title, ytv_top1_score, yiv_level_icon_no1, circle_tv_user_grade_top1);
		cleanTopThreeData(cv_Top2, ytv_top2_name, ytv_top2_score_title, ytv_top2_score, yiv_level_icon_no2, circle_tv_user_grade_top2);
		cleanTopThreeData(cv_Top3, ytv_top3_name, ytv_top3_score_title, ytv_top3_score, yiv_level_icon_no3, circle_tv_user_grade_top3);
		// Nulling these makes a later crown click do nothing until new data arrives.
		top3Data = null;
		top2Data = null;
		top1Data = null;
	}
	
	@Override
	public void onClick(View v) {
		// Crown clicks depend only on the stored entity. Tab clicks also depend on mainIndex,
		// which starts at -1, so the first click on any tab is always reported.
		switch (v.getId()) {
			case R.id.cv_Top2:
				goToZone(top2Data);
				break;
			case R.id.cv_Top1:
				goToZone(top1Data);
				break;
			case R.id.cv_Top3:
				goToZone(top3Data);
				break;
			case R.id.ytv_first_tab:
				// This skips tab 1 only when it is already current or no listener is set. The
				// other three tabs use the same rule in nested form.
				if (mainIndex != INDEX_FIRST_TAB && onTabClickListener != null) {
					onTabClickListener.onTimeTabClick(INDEX_FIRST_TAB);
				}
			break;
			case R.id.ytv_second_tab:
				if (mainIndex != INDEX_SECOND_TAB) {
					if (onTabClickListener != null) {
						onTabClickListener.onTimeTabClick(INDEX_SECOND_TAB);
					}
				}
				break;
			case R.id.ytv_third_tab:
				if (mainIndex != INDEX_THIRD_TAB) {
					if (onTabClickListener != null) {
						onTabClickListener.onTimeTabClick(INDEX_THIRD_TAB);
					}
				}
				break;
			case R.id.ytv_fourth_tab:
				if (mainIndex != INDEX_FOURTH_TAB && onTabClickListener != null) {
					onTabClickListener.onTimeTabClick(INDEX_FOURTH_TAB);
				}
				break;
		}
	}

	/** 
	 * 跳至个人空间
	 */
	private void goToZone(RankListEntity top2Data) {
		// A null entity means the slot is empty, so the click is ignored.
		if (top2Data != null) {
			// The numeric uid is turned into a string so it can be compared with the current
			// account's uid string. A match opens the user's own zone, and any other uid opens
			// that user's zone.
			if (("" + top2Data.uid).equals(AccountInfoUtils.getCurrentUid())) {
				// The cast requires this view's context to be a BaseActivity, or it throws
				// ClassCastException.
				BusinessHelper.getInstance().goMyZone((BaseActivity) getContext());
			}else {
				BusinessHelper.getInstance().goOtherZone((BaseActivity) getContext(), ""+top2Data.uid);
			}
		}
	}
	
	private void changeTabState(TextView viewHoder1, TextView viewHoder2, TextView viewHoder3, TextView viewHoder4) {
		// Returns without change when mContext was never set, as with the XML constructor.
		if (mContext == null) {
			return;
		}
		// The first argument is the selected tab and gets the orange color. The other three get
		// black, so exactly one tab is highlighted.
		viewHoder1.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));
		viewHoder2.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHoder3.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHoder4.setTextColor(mContext.getResources().getColor(R.color.black));
	}
	
	/**
	 * 切换至第一个标签
	 * @Title: changeToFirstTab
	 * @Description: 切换至第一个标签
	 * @param 
	 * @return void
	 * @throws
	 */
	public void changeToFirstTab() {
		// Colors the tabs and then records the tab as current, which stops onClick from reporting
		// it again. The next three methods do the same for tabs 2 to 4.
		changeTabState(ytv_first_tab, ytv_second_tab, ytv_third_tab, ytv_fourth_tab);
		mainIndex = INDEX_FIRST_TAB;
	}

	public void changeToSecondTab() {
		changeTabState(ytv_second_tab, ytv_first_tab, ytv_third_tab, ytv_fourth_tab);
		mainIndex = INDEX_SECOND_TAB;
	}
	
	public void changeToThirdTab() {
		changeTabState(ytv_third_tab, ytv_first_tab, ytv_second_tab, ytv_fourth_tab);
		mainIndex = INDEX_THIRD_TAB;
	}
	
	public void changeToForthTab() {
		changeTabState(ytv_fourth_tab, ytv_first_tab, ytv_second_tab, ytv_third_tab);
		mainIndex = INDEX_FOURTH_TAB;
	}
	
	
	/**设置四个标签的文字*/
	public void setTabText(String firstStr,String secondStr,String thirdStr,String fourthStr){
		// Sets the text only when all four tabs are bound. Before init() the call is silently
		// dropped.
		if (ytv_first_tab != null && ytv_second_tab != null && ytv_third_tab != null &&ytv_fourth_tab!=null) {
			ytv_first_tab.setText(firstStr);
			ytv_second_tab.setText(secondStr);
			ytv_third_tab.setText(thirdStr);
			ytv_fourth_tab.setText(fourthStr);
		}
		
	}
	
	
	/**
	 * The listener receives the INDEX_… value of a tab that was clicked while it was not current.
	 */
	public void setTimeOnTabClickListener(OnListTabClickListener onTabClickListener) {
		this.onTabClickListener = onTabClickListener;
	}
	/**
	 * 周星榜标签
	 * @Title: setWeekStarOnTabClickListener
	 * @param @param onCheckedChangeListener
	 * @return  void
	 * @throws
	 */
	public void setWeekStarOnTabClickListener(RankListTabView.TabOnClickListener onCheckedChangeListener) {
		// Passes straight to the tab view that initCrownBg shows only for viewType 7.
		rankListTabView.setTabOnClickListener(onCheckedChangeListener);
	}
	
	/**
	 * 周星榜
	 * @Title: setWeekStarTabList
	 * @param  tabs
	 * @return  void
	 * @throws
	 */
	public void setWeekStarTabList(List<String> tabs) {
		// Gives the tab list to that same tab view and does not touch the four tab text fields.
		rankListTabView.initTabList(tabs);
	}
	
	
}
