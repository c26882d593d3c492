/*
 * Shows the live-room waiting overlay: a background picture and a status icon with tip text. The
 * background is either the default image or a picture taken from a supplied bitmap. A numeric wait
 * type picks the status icon and tip. initView inflates the layout and sets the default
 * background, and it must run before either setter, since both use the views it finds.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;

public class LiveWaitView extends BaseCustomView {

	private ImageView iv_bg;
	private ImageView iv_loading;
	private TextView tv_tips;

	public LiveWaitView(Context context) {
		super(context);
	}

	public LiveWaitView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_live_loading, this);
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		tv_tips = (TextView) findViewById(R.id.tv_tips);
		iv_bg.setImageResource(R.mipmap.broadcast_live_bg);
	}

	/**
	 * The last bitmap applied, kept so that repeated calls with the same instance skip the blur
	 * work.
	 */
	private Bitmap loadingBitmap;

	public void setLoadBitmap(Bitmap loadBitmap, boolean hasBlur) {
		// A null bitmap restores the default background and clears the cache, so the next non-null
		// bitmap is always applied.
		if (loadBitmap == null) {
			iv_bg.setImageResource(R.mipmap.broadcast_live_bg);
			loadingBitmap = null;
		} else if (loadingBitmap != loadBitmap) {
			// When hasBlur is false the bitmap is treated as raw and a blurred copy is shown. When
			// it is true the bitmap is shown as it is.
			if (!hasBlur) {
				Bitmap bitmap = ImageUtil.getBlurBitmap(loadBitmap, 11);
				iv_bg.setImageBitmap(bitmap);
			} else {
				iv_bg.setImageBitmap(loadBitmap);
			}
			loadingBitmap = loadBitmap;
		}
	}

	/**
	 * Makes the view and both children visible first, so that a previous type 4 does not leave
	 * them hidden. Values other than 1 to 4 change only visibility and keep the old icon and text.
	 */
	public void setViewWaitType(int waiteType) {
		setVisibility(View.VISIBLE);
		iv_loading.setVisibility(VISIBLE);
		tv_tips.setVisibility(VISIBLE);
		switch (waiteType) {
		case 1:
			iv_loading.setImageResource(R.drawable.anim_live_loading);
			// The cast needs anim_live_loading to inflate to an AnimationDrawable. Starting it is
			// what makes the icon move.
			AnimationDrawable anim_loading = (AnimationDrawable) iv_loading.getDrawable();
			anim_loading.start();
			// INVISIBLE keeps the tip's space in the layout, unlike GONE in type 4.
			tv_tips.setVisibility(View.INVISIBLE);
			break;
		case 2:
			iv_loading.setImageResource(R.mipmap.icon_live_pause);
			tv_tips.setVisibility(VISIBLE);
			tv_tips.setText(R.string.tips_anchor_pause_and_come_back_soon);
			break;
		case 3:
			iv_loading.setImageResource(R.drawable.anim_live_player_loading);
			AnimationDrawable anim_loading_player = (AnimationDrawable) iv_loading.getDrawable();
			anim_loading_player.start();
			tv_tips.setVisibility(VISIBLE);
			tv_tips.setText(R.string.tips_room_player_loading);
			break;
		// Leaves only the background showing.
		case 4:
			tv_tips.setVisibility(GONE);
			iv_loading.setVisibility(GONE);
			break;
		}
	}
}
