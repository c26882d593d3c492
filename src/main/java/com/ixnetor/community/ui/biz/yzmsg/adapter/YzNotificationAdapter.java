/*
 * Renders a mixed list of notification messages in a RecyclerView, picking a row view and a binder
 * from each message's integer type. getItemViewType turns the type into a layout resource id or
 * one of the reserved values 0 and 1, onCreateView builds the matching view, and onBindViewHolder
 * casts the message to its subclass and hands it to one bind method per type. The type-to-view
 * mapping and the type-to-binder switch must stay in step, since each binder looks up view ids
 * that only its own layout contains. Several binders rewrite strings inside the message objects
 * while binding, and click handlers open fragments through the shared BaseView.
 */
package com.ixnetor.community.ui.biz.yzmsg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.im.notify.GeneralMessage;
import com.ixnetor.community.entity.biz.im.notify.ImportantHelperReplaceMessage;
import com.ixnetor.community.entity.biz.im.notify.LevelUpMessage;
import com.ixnetor.community.entity.biz.im.notify.LiveOverMessage;
import com.ixnetor.community.entity.biz.im.notify.NotifyMessage;
import com.ixnetor.community.entity.biz.im.notify.RankMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeFailMessage;
import com.ixnetor.community.entity.biz.im.notify.RechargeSuccessMessage;
import com.ixnetor.community.entity.biz.im.notify.RichLevelUpMessage;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.ui.biz.friend.fragment.GiftNewsFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.CharmYesterdayFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneRichRankFragment;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.yazhaimsg.IxneTorMsgMultiLineView;
import com.ixnetor.community.ui.widget.yazhaimsg.IxneTorSysMsgItemView;

import java.util.List;

public class YzNotificationAdapter extends BaseRecyclerAdapter<NotifyMessage> {

	/**
	 * Host used by the click listeners set during binding to open GiftNewsFragment and the two
	 * ranking fragments.
	 */
	private BaseView baseView;

	/**
	 * baseView is stored for the click handlers that the bind methods attach.
	 */
	public YzNotificationAdapter(Context context, BaseView baseView) {
		super(context);
		this.baseView = baseView;
	}

	/**
	 * Returns the layout resource id itself as the view type so onCreateView can inflate it
	 * directly; 0 and 1 are reserved for views built in code, which works because layout resource
	 * ids are never 0 or 1. For example, types 6 and 7 both map to R.layout.item_yzgf_rank, so
	 * their rows can be recycled for each other.
	 */
	@Override public int getItemViewType(int position) {
		NotifyMessage notifyMessage = mData.get(position);
		int viewType = 0;
		switch (notifyMessage.getType()) {
			case 1:
				viewType = R.layout.item_yzgf_levelup;
				break;
			case 0:
				viewType = R.layout.item_yzgf_rich_levelup;
				break;
			case 2:
				viewType = R.layout.item_yzgf_recharge_success;
				break;
			case 3:
				viewType = R.layout.item_yzgf_recharge_fail;
				break;
			case 4:
				viewType = R.layout.item_yzgf_important_helper_replace;
				break;
			case 5:
				viewType = R.layout.item_yzgf_rich_live_over;
				break;
			case 6:
				viewType = R.layout.item_yzgf_rank;
				break;
			case 7:
				viewType = R.layout.item_yzgf_rank;
				break;
			// Types 8, 9 and 11 share view type 0 because bindGeneral casts the item view to
			// IxneTorMsgMultiLineView.
			case 8:
			case 9:
			case 11:
				viewType = 0;
				break;
			// Any type not listed, such as 10, becomes 1: a bare TextView that onBindViewHolder
			// never fills.
			default:
				viewType = 1;

		}
		return viewType;
	}

	/**
	 * Builds the row view for a value returned by getItemViewType.
	 */
	@Override protected View onCreateView(ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
			case 0:
				view = new IxneTorMsgMultiLineView(mContext);
				// Built in code rather than inflated against parent, so it needs explicit
				// RecyclerView layout params to fill the row width and wrap its height.
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				break;
			case 1:
				view = new TextView(mContext);
				break;
			default:
				// Here viewType is a layout resource id; attachToRoot is false because
				// RecyclerView adds the view itself.
				view = mInflater.inflate(viewType, parent, false);
				break;
		}
		return view;
	}

	/**
	 * Dispatches on the same type values as getItemViewType; each cast relies on the message
	 * subclass matching its type, otherwise a ClassCastException is thrown. Types without a case
	 * leave the row untouched.
	 */
	@Override public void onBindViewHolder(ViewHolder baseHolder, NotifyMessage baseData, int position) {
		switch (baseData.getType()) {
			case 1:
				bindLevelUp(baseHolder, (LevelUpMessage) baseData, position);
				break;
			case 0:
				bindRichLevelUp(baseHolder, (RichLevelUpMessage) baseData, position);
				break;
			case 2:
				bindRechargeSuccess(baseHolder, (RechargeSuccessMessage) baseData, position);
				break;
			case 3:
				bindRechargeFail(baseHolder, (RechargeFailMessage) baseData, position);
				break;
			case 4:
				bindImportantHelperReplace(baseHolder, (ImportantHelperReplaceMessage) baseData, position);
				break;
			case 5:
				bindLiveOver(baseHolder, (LiveOverMessage) baseData, position);
				break;
			case 6:
			case 7:
				bindRank(baseHolder, (RankMessage) baseData, position);
				break;
			case 8:
			case 9:
			case 11:
				bindGeneral(baseHolder, (GeneralMessage) baseData, position);
				break;
		}
	}

	/**
	 * Each section is filled only when present; a missing section has its views cleared.
	 */
	private void bindRichLevelUp(ViewHolder baseHolder, RichLevelUpMessage baseData, int position) {
		TextView tvMsgTime = baseHolder.get(R.id.top_msg_time);
		TextView tvCurrentRichTitle = baseHolder.get(R.id.tv_current_rich_title);
		ImageView ivCurrentRich = baseHolder.get(R.id.iv_current_rich);
		TextView tvPrivilegeTitle = baseHolder.get(R.id.tv_privilege_title);
		TextView tvPrivilege = baseHolder.get(R.id.tv_privilege);
		TextView tvNextLevelTargetTitle = baseHolder.get(R.id.tv_next_level_target_title);
		TextView tvNextLevelTarget = baseHolder.get(R.id.tv_next_level_target);
		TextView tvNextLevelRichTitle = baseHolder.get(R.id.tv_next_level_rich_title);
		ImageView ivNextLevelRich = baseHolder.get(R.id.iv_next_level_rich);
		TextView tvNextLevelPrivilegeTitle = baseHolder.get(R.id.tv_next_level_privilege_title);
		TextView tvNextLevelPrivilege = baseHolder.get(R.id.tv_next_level_privilege);
		LinearLayout llTopMsg = baseHolder.get(R.id.ll_top_msg);

		// ixnetor_msg_time gets the timestamp formatted by DateUtils, while top_msg_time shows the
		// ready-made getMsgTime string.
		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = baseHolder.get(R.id.top_msg_title);

		tvTitle.setText(baseData.getTitle());
		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));
		tvMsgTime.setText(baseData.getMsgTime());

		if (baseData.getReached() != null) {
			tvCurrentRichTitle.setText(baseData.getReached().title);
			// The level value in content is turned into a drawable resource by LevelManagerHelper.
			ivCurrentRich.setImageResource(LevelManagerHelper.getLevelIconByLevel(baseData.getReached().content));
		} else {
			tvCurrentRichTitle.setText("");
			ivCurrentRich.setImageDrawable(null);
		}

		if (baseData.getPrivilege() != null) {
			tvPrivilegeTitle.setText(baseData.getPrivilege().title);
			tvPrivilege.setText(baseData.getPrivilege().content);
		} else {
			tvPrivilegeTitle.setText("");
			tvPrivilege.setText("");
		}

		if (baseData.getNextTarget() != null) {
			tvNextLevelTargetTitle.setText(baseData.getNextTarget().title);
			// Concatenation makes num a String; an int passed to setText would be looked up as a
			// string resource id.
			tvNextLevelTarget.setText(baseData.getNextTarget().content.num + "");
			// icon is used as a drawable resource id for the left compound drawable; the 0 in the
			// else branch removes it from a recycled row.
			tvNextLevelTarget.setCompoundDrawablesWithIntrinsicBounds(baseData.getNextTarget().content.icon, 0, 0, 0);
		} else {
			tvNextLevelTargetTitle.setText("");
			tvNextLevelTarget.setText("");
			tvNextLevelTarget.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		if (baseData.getRichNextLevel() != null) {
			tvNextLevelRichTitle.setText(baseData.getRichNextLevel().title);
			ivNextLevelRich.setImageResource(LevelManagerHelper.getLevelIconByLevel(baseData.getRichNextLevel().content));
		} else {
			tvNextLevelRichTitle.setText("");
			ivNextLevelRich.setImageDrawable(null);
		}

		if (baseData.getPrivilegeRichNextLevel() != null) {
			tvNextLevelPrivilegeTitle.setText(baseData.getPrivilegeRichNextLevel().title);
			tvNextLevelPrivilege.setText(baseData.getPrivilegeRichNextLevel().content);
		} else {
			tvNextLevelPrivilegeTitle.setText("");
			tvNextLevelPrivilege.setText("");
		}
	}

	/**
	 * Fills every row of a recharge receipt without null checks, so each section getter must
	 * return a non-null item with non-null content. Only the free-of-charge row is optional.
	 */
	private void bindRechargeSuccess(ViewHolder baseHolder, RechargeSuccessMessage baseData, int position) {
		TextView tvRechargeMoneyTitle = baseHolder.get(R.id.tv_recharge_money_title);
		TextView tvRechargeMoney = baseHolder.get(R.id.tv_recharge_money);
		TextView tvRechargeTypeTitle = baseHolder.get(R.id.tv_recharge_type_title);
		TextView tvRechargeType = baseHolder.get(R.id.tv_recharge_type);
		TextView tvDealOrderTitle = baseHolder.get(R.id.tv_deal_order_title);
		TextView tvDealOrder = baseHolder.get(R.id.tv_deal_order);
		TextView tvRechargeDiamondTitle = baseHolder.get(R.id.tv_recharge_diamond_title);
		TextView tvRechargeDiamond = baseHolder.get(R.id.tv_recharge_diamond);
		RelativeLayout rlFreeOfCharge = baseHolder.get(R.id.rl_free_of_charge);
		TextView tvFreeOfChargeTitle = baseHolder.get(R.id.tv_free_of_charge_title);
		TextView tvFreeOfCharge = baseHolder.get(R.id.tv_free_of_charge);
		TextView tvRechargeTimeTitle = baseHolder.get(R.id.tv_recharge_time_title);
		TextView tvRechargeTime = baseHolder.get(R.id.tv_recharge_time);
		TextView tvKindlyReminderTitle = baseHolder.get(R.id.tv_kindly_reminder_title);
		TextView tvKindlyReminder = baseHolder.get(R.id.tv_kindly_reminder);

		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = baseHolder.get(R.id.top_msg_title);

		tvTitle.setText(baseData.getTitle());
		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));

		tvRechargeMoneyTitle.setText(baseData.getRechargeMoney().title);
		tvRechargeMoney.setText(baseData.getRechargeMoney().content);

		tvRechargeTypeTitle.setText(baseData.getRechargeType().title);
		tvRechargeType.setText(baseData.getRechargeType().content);

		tvDealOrderTitle.setText(baseData.getDealOrder().title);
		tvDealOrder.setText(baseData.getDealOrder().content);

		tvRechargeDiamondTitle.setText(baseData.getRechargeDiamond().title);
		tvRechargeDiamond.setText(baseData.getRechargeDiamond().content.num + "");
		tvRechargeDiamond.setCompoundDrawablesWithIntrinsicBounds(baseData.getRechargeDiamond().content.icon, 0, 0, 0);

		// The free bonus row shows only for a positive count: num 5 shows it with its icon, while
		// num 0 or below hides it with GONE so it takes no space. Both branches set visibility
		// because the row may be recycled from an item that showed it.
		if (baseData.getFreeOfCharge().content.num > 0) {
			rlFreeOfCharge.setVisibility(View.VISIBLE);
			tvFreeOfChargeTitle.setText(baseData.getFreeOfCharge().title);
			tvFreeOfCharge.setText(baseData.getFreeOfCharge().content.num + "");
			tvFreeOfCharge.setCompoundDrawablesWithIntrinsicBounds(baseData.getFreeOfCharge().content.icon, 0, 0, 0);
		} else {
			rlFreeOfCharge.setVisibility(View.GONE);
		}

		tvRechargeTimeTitle.setText(baseData.getChargeTime().title);
		tvRechargeTime.setText(baseData.getChargeTime().content);

		tvKindlyReminderTitle.setText(baseData.getKindlyReminder().title);
		tvKindlyReminder.setText(baseData.getKindlyReminder().content);
	}

	/**
	 * Every section goes through setItemView, so a missing section skips its views instead of
	 * throwing, and those views keep whatever text they had.
	 */
	private void bindRechargeFail(ViewHolder baseHolder, RechargeFailMessage baseData, int position) {
		TextView tvRechargeMoneyTitle = baseHolder.get(R.id.tv_recharge_money_title);
		TextView tvRechargeMoney = baseHolder.get(R.id.tv_recharge_money);
		TextView tvDealOrderTitle = baseHolder.get(R.id.tv_deal_order_title);
		TextView tvDealOrder = baseHolder.get(R.id.tv_deal_order);
		TextView tvCauseTitle = baseHolder.get(R.id.tv_cause_title);
		TextView tvCause = baseHolder.get(R.id.tv_cause);
		TextView tvRechargeTimeTitle = baseHolder.get(R.id.tv_recharge_time_title);
		TextView tvRechargeTime = baseHolder.get(R.id.tv_recharge_time);
		TextView tvKindlyReminderTitle = baseHolder.get(R.id.tv_kindly_reminder_title);
		TextView tvKindlyReminder = baseHolder.get(R.id.tv_kindly_reminder);

		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = baseHolder.get(R.id.top_msg_title);

		tvTitle.setText(baseData.getTitle());
		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));

		setItemView(tvRechargeMoneyTitle, tvRechargeMoney, baseData.getRechargeMoney());
		setItemView(tvDealOrderTitle, tvDealOrder, baseData.getDealOrder());
		setItemView(tvCauseTitle, tvCause, baseData.getCause());
		setItemView(tvRechargeTimeTitle, tvRechargeTime, baseData.getRechargeTime());
		setItemView(tvKindlyReminderTitle, tvKindlyReminder, baseData.getKindlyReminder());

	}

	private void bindImportantHelperReplace(ViewHolder baseHolder, ImportantHelperReplaceMessage baseData, int position) {
		TextView tvLiveDurationTitle = baseHolder.get(R.id.tv_live_duration_title);
		TextView tvLiveDuration = baseHolder.get(R.id.tv_live_duration);
		TextView tvReceivedZhaiquanTitle = baseHolder.get(R.id.tv_received_zhaiquan_title);
		YzTextView tvReceivedZhaiquan = baseHolder.get(R.id.ytv_received_zhaiquan);
		TextView tvOnlookersTitle = baseHolder.get(R.id.tv_onlookers_title);
		TextView tvOnlookers = baseHolder.get(R.id.tv_onlookers);
		TextView tvIncreasedFollowTitle = baseHolder.get(R.id.tv_increased_follow_title);
		YzTextView tvIncreasedFollow = baseHolder.get(R.id.ytv_increased_follow);
		TextView tvCharmRankChanges = baseHolder.get(R.id.tv_charm_rank_changes);
		TextView tvReceiveGift = baseHolder.get(R.id.tv_receive_gift);
		TextView tvLiveOverTips = baseHolder.get(R.id.tv_live_over_tips);

		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = baseHolder.get(R.id.top_msg_title);
		TextView tvTips = baseHolder.get(R.id.tv_tips);

		tvTitle.setText(baseData.getTitle());
		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));
		tvTips.setText(baseData.getColorfulString());
	}

	/**
	 * Fills the live-over summary through setItemView, then overrides two title views and wires
	 * the gift link.
	 */
	private void bindLiveOver(ViewHolder baseHolder, LiveOverMessage baseData, int position) {
		TextView tvLiveDurationTitle = baseHolder.get(R.id.tv_live_duration_title);
		TextView tvLiveDuration = baseHolder.get(R.id.tv_live_duration);
		TextView tvReceivedZhaiquanTitle = baseHolder.get(R.id.tv_received_zhaiquan_title);
		YzTextView tvReceivedZhaiquan = baseHolder.get(R.id.ytv_received_zhaiquan);
		TextView tvOnlookersTitle = baseHolder.get(R.id.tv_onlookers_title);
		TextView tvOnlookers = baseHolder.get(R.id.tv_onlookers);
		TextView tvIncreasedFollowTitle = baseHolder.get(R.id.tv_increased_follow_title);
		YzTextView tvIncreasedFollow = baseHolder.get(R.id.ytv_increased_follow);
		TextView tvCharmRankChanges = baseHolder.get(R.id.tv_charm_rank_changes);
		TextView tvReceiveGift = baseHolder.get(R.id.tv_receive_gift);
		TextView tvLiveOverTips = baseHolder.get(R.id.tv_live_over_tips);

		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = baseHolder.get(R.id.top_msg_title);

		tvTitle.setText(baseData.getTitle());
		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));

		tvCharmRankChanges.setText(baseData.getContent());
		setItemView(tvLiveDurationTitle, tvLiveDuration, baseData.getLiveDuration());
		// Rewrites the title stored in the message itself, replacing each occurrence of the
		// zhai_juan string with xiao_juan, so later reads of the message see the replaced text
		// too.
		baseData.getReceivedZhaiquan().title = baseData.getReceivedZhaiquan().title.replace(ResourceUtils.getString(R.string.zhai_juan), ResourceUtils
				.getString(R.string.xiao_juan));
		setItemView(tvReceivedZhaiquanTitle, tvReceivedZhaiquan, baseData.getReceivedZhaiquan());
		setItemView(tvOnlookersTitle, tvOnlookers, baseData.getOnlookers());
		setItemView(tvIncreasedFollowTitle, tvIncreasedFollow, baseData.getIncreasedFollow());
		// Passing null as the title view makes setItemView set only the tips content.
		setItemView(null, tvLiveOverTips, baseData.getLiveOverTips());

		// These run after setItemView so they win: the duration title is blanked and the onlookers
		// title gets a fixed literal, whatever the message carried.
		tvLiveDurationTitle.setText("");
		tvOnlookersTitle.setText("人围观");

		// Set on every bind, replacing any listener left from the row's previous item.
		tvReceiveGift.setOnClickListener(v -> baseView.startFragment(GiftNewsFragment.class));
	}

	/**
	 * Shared by types 6 and 7; the type decides only which fragment the tips row opens.
	 */
	private void bindRank(ViewHolder baseHolder, RankMessage baseData, int position) {
		TextView tvRankTitle = baseHolder.get(R.id.tv_rank_title);
		TextView tvRank = baseHolder.get(R.id.tv_rank);
		TextView tvChange = baseHolder.get(R.id.tv_changed);
		TextView tvValueTitle = baseHolder.get(R.id.tv_value_title);
		TextView tvValue = baseHolder.get(R.id.tv_value);
		TextView tvTips = baseHolder.get(R.id.tv_tips);
		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);
		TextView tvTitle = baseHolder.get(R.id.top_msg_title);

		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));
		tvTitle.setText(baseData.getTitle());
		setItemView(tvRankTitle, tvRank, baseData.getRank());
		// The color arrives without a leading '#', so one is added: "FF5500" becomes "#FF5500".
		// Color.parseColor throws IllegalArgumentException for a value it cannot parse.
		tvChange.setTextColor(Color.parseColor("#" + baseData.getChange().content.color));
		tvChange.setText(baseData.getChange().content.content);
		setItemView(tvValueTitle, tvValue, baseData.getValue());
		tvTips.setText(baseData.getColorfulString());
		// The left drawable is the level icon for getTopLevel and the right one is the arrow; 0
		// means no drawable at the top and bottom.
		tvTips.setCompoundDrawablesWithIntrinsicBounds(LevelManagerHelper.getLevelIconByLevel(baseData.getTopLevel()), 0, R.mipmap
				.icon_yz_notify_right_arrow, 0);

		// The type is read at click time from the message captured by this bind.
		tvTips.setOnClickListener(v -> {
			switch (baseData.getType()) {
				case 7://人气排行
					baseView.startFragment(CharmYesterdayFragment.class);
					break;
				case 6://富豪排行
					baseView.startFragment(ZoneRichRankFragment.class);
					break;
			}
		});
	}

	/**
	 * Rebuilds the bottom list of the multi-line view from the message's items on every bind.
	 */
	private void bindGeneral(ViewHolder baseHolder, GeneralMessage baseData, int position) {
		IxneTorMsgMultiLineView itemView = (IxneTorMsgMultiLineView) baseHolder.itemView;

		itemView.mTopMsgTitle.setText(baseData.getTitle());
		// Writes the replaced text back into the message, so the stored content changes as well as
		// the shown one.
		baseData.setContent(baseData.getContent().replace(ResourceUtils.getString(R.string.ya_zhai), ResourceUtils.getString(R.string.ya_bo)));
		itemView.mTopMsgContent.setText(baseData.getContent());
		itemView.mTopMsgTime.setText(baseData.getMsgTime());
		itemView.ixnetorMsgTime.setText(DateUtils.formatDateTime(baseData.getTime()));

		List<NotifyMessage.Item<NotifyMessage.GeneralContent>> items = baseData.getItems();
		int count = items.size();

		//防止多个item放在一个view里面被重用的时候出现的错乱问题  -- 重新创建item
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Read through the application context; getDimension returns pixels as a float, truncated
		// here to int.
		int margin_smaller = (int) YzApplication.context.getResources().getDimension(R.dimen.margin_smaller);
		params.setMargins(0, margin_smaller, 0, 0);

		// Clearing before adding means a recycled view never keeps children from a previous item.
		itemView.mBottomMsgContentLayout.removeAllViews();

		for (int i = 0; i < count; i++) {
			NotifyMessage.Item<NotifyMessage.GeneralContent> item = items.get(i);
			// A new child is created for each item even when the item is null, so the child count
			// always equals items.size().
			IxneTorSysMsgItemView item_view = new IxneTorSysMsgItemView(mContext);
			if (item != null) {
				if (item.content != null) {
					if (item.content.content != null) {
						// The replacement is written back into the item, altering the message
						// data.
						item.content.content = item.content.content.replace(ResourceUtils.getString(R.string.zhai_bi), ResourceUtils.getString(R.string
								.yin_bi));
						item_view.mItemContent.setText(item.content.content);
					}

				}
			}
			if (item != null) {
				item_view.mItemTitle.setText(item.title);
			}
			// Color is applied only when non-empty; it is trimmed and prefixed with '#', so "
			// 00AA00 " becomes "#00AA00".
			if (item != null && item.content != null && !StringUtils.isEmpty(item.content.color)) {
				item_view.mItemContent.setTextColor(Color.parseColor("#" + item.content.color.trim()));
			}

			// The first child takes LinearLayout's default params with no margin; later children
			// share one params object with a top margin of margin_smaller. Three items give one
			// unspaced row followed by two spaced rows.
			if (i == 0) {
				itemView.mBottomMsgContentLayout.addView(item_view);
			} else {
				itemView.mBottomMsgContentLayout.addView(item_view, params);
			}
		}
	}

	/**
	 * Sections that are null are skipped, leaving those views with whatever they showed before.
	 */
	private void bindLevelUp(ViewHolder baseHolder, LevelUpMessage baseData, int position) {
		TextView tvTime = baseHolder.get(R.id.ixnetor_msg_time);

		TextView tvTopMsgTitle = baseHolder.get(R.id.top_msg_title);
		TextView tvTopTime = baseHolder.get(R.id.top_msg_time);

		TextView tvCurrentLevelTitle = baseHolder.get(R.id.tv_current_level_title);
		TextView tvCurrentLevel = baseHolder.get(R.id.tv_current_level);
		TextView tvNextLevelTitle = baseHolder.get(R.id.tv_next_level_title);
		TextView tvNextLevel = baseHolder.get(R.id.tv_next_level);

		TextView tvTips = baseHolder.get(R.id.tv_tips);

		tvTime.setText(DateUtils.formatDateTime(baseData.getTime()));
		tvTopMsgTitle.setText(baseData.getTitle());
		tvTopTime.setText(baseData.getMsgTime());

		if (baseData.getLevel() != null) {
			tvCurrentLevelTitle.setText(baseData.getLevel().title);
			tvCurrentLevel.setText(baseData.getLevel().content);
		}

		if (baseData.getNextLevelTarget() != null) {
			tvNextLevelTitle.setText(baseData.getNextLevelTarget().title);
			tvNextLevel.setText(baseData.getNextLevelTarget().content);
		}

		if (baseData.getContent() != null) {
			tvTips.setText(baseData.getContent());
		}

	}

	/**
	 * Writes the title and content only into views that are non-null, and does nothing when item
	 * is null; callers pass null for a view they want left alone.
	 */
	private void setItemView(TextView tvTitle, TextView tvValue, NotifyMessage.Item<String> item) {
		if (tvTitle != null && item != null) {
			tvTitle.setText(item.title);
		}
		if (tvValue != null && item != null) {
			tvValue.setText(item.content);
		}
	}

}
