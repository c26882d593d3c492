/*
 * Shows the anchor's end-of-broadcast summary: live duration, new tickets, a count and new
 * follows, all filled in through setters. The back button forwards its click to a listener set
 * from outside. getBackgroundView exposes the background image through BaseLiveViewInterface.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.widget.YzTextView;

public class OverBroadcastLiveMasterView extends RelativeLayout implements View.OnClickListener, BaseLiveViewImpl.BaseLiveViewInterface {

	private Context context;
	private YzTextView duration, addZhaiTicket, circuseeNum, addAttention, backRoom;
	private ImageView iv_live_over_bg;
	private ViewOnClickListener viewListener;

	public OverBroadcastLiveMasterView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OverBroadcastLiveMasterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public OverBroadcastLiveMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.view_over_broadcast_live, this, true);
		duration = (YzTextView) findViewById(R.id.yztv_broadcast_live_duration);
		addZhaiTicket = (YzTextView) findViewById(R.id.yztv_add_zhai_ticket);
		circuseeNum = (YzTextView) findViewById(R.id.yztv_circusee_num);
		addAttention = (YzTextView) findViewById(R.id.yztv_add_attention);
		backRoom = (YzTextView) findViewById(R.id.yztv_back_room);
		iv_live_over_bg = (ImageView) findViewById(R.id.iv_live_over_bg);
		setButtonOnClickListener();
	}

	private void setButtonOnClickListener() {
		// Only the back button is wired to this listener, so every click reaching onClick is a
		// back request.
		backRoom.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a listener the click does nothing.
		if (viewListener != null) {
			viewListener.viewOnClick();
		}
	}

	public interface ViewOnClickListener {
		void viewOnClick();
	}

	public void setViewOnClickListener(ViewOnClickListener listener) {
		viewListener = listener;
	}

	@Override
	public ImageView getBackgroundView() {
		return iv_live_over_bg;
	}

	// 直播时间
	public void setBroadcastLiveDuration(long time) {
		// Converts milliseconds to whole seconds before formatting; 3,725,400 ms becomes 3725 s.
		// The int cast limits the range to about 68 years of seconds.
		duration.setText(UnitUtils.roundingTime((int) (time / 1000)));
	}

	// 新增庄票
	public void setAddZhaiTicket(long zhaiTicket) {
		// Counts are shown as plain decimal text with no grouping.
		addZhaiTicket.setText(zhaiTicket + "");
	}

	// 庄园数
	public void setCircuseeNum(long num) {
		circuseeNum.setText(num + "");
	}

	// 新增关注
	public void setAddAttention(long attention) {
		addAttention.setText(attention + "");
	}

}
