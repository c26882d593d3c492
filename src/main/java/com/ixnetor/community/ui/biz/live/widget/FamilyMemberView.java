/*
 * Shows an anchor's round avatar with a small pill label hung over its lower edge, and the label
 * is visible only while the stored live state equals STATE_LIVING. setData stores the room entity,
 * clears the old image, starts loading the new face and then applies the live state. setPresenter
 * and changeLiveState both end in updateLivingLabel, which picks the label text from whether the
 * presenter reports the anchor side. Calling setPresenter after data is set therefore re-evaluates
 * the text, and with no presenter the viewer-side text is used. getFaceDrawable exposes whatever
 * bitmap the avatar holds at that moment.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

/**
 * 家族成员 / 推荐主播的头像: 圆头像，正在直播时底部显示"直播中"（观众端显示"去围观"）
 */
public class FamilyMemberView extends FrameLayout {

    /**
     * Only this value of mLive counts as live; any other integer, such as 0 or 2, hides the label.
     */
    public static final int STATE_LIVING = 1;

    private final ImageView iv_face;
    private final TextView tv_living;
    private RoomLiveEntity mRoomEntity;
    private BaseLiveContract.BaseLivePresent mPresent;
    /**
     * Last state given to changeLiveState. It starts at 0, so a fresh view is not live.
     */
    private int mLive;

    public FamilyMemberView(Context context) {
        this(context, null);
    }

    public FamilyMemberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Side of the square avatar slot, 44 dp. It is reused below to place the label.
        int size = DensityUtil.dip2px(context, 44);
        iv_face = new ImageView(context);
        iv_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable faceBg = new GradientDrawable();
        faceBg.setShape(GradientDrawable.OVAL);
        faceBg.setColor(0xFFDDDDDD);
        // The grey oval shows in the slot while no face image is set.
        iv_face.setBackgroundDrawable(faceBg);
        LayoutParams faceLp = new LayoutParams(size, size);
        faceLp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(iv_face, faceLp);

        tv_living = new TextView(context);
        tv_living.setTextColor(Color.WHITE);
        tv_living.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tv_living.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 4);
        tv_living.setPadding(pad, 0, pad, 0);
        GradientDrawable livingBg = new GradientDrawable();
        livingBg.setColor(0xFFFF5A7E);
        livingBg.setCornerRadius(DensityUtil.dip2px(context, 7));
        tv_living.setBackgroundDrawable(livingBg);
        LayoutParams livingLp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 14));
        livingLp.gravity = Gravity.CENTER_HORIZONTAL;
        // The top margin is the avatar size minus 7 dp, which is half the 14 dp label height, so
        // the label straddles the avatar's bottom edge. At 44 dp the label spans 37 to 51 dp from
        // the top.
        livingLp.topMargin = size - DensityUtil.dip2px(context, 7);
        addView(tv_living, livingLp);
        // Hidden until updateLivingLabel sees a live state.
        tv_living.setVisibility(GONE);
    }

    public void setPresenter(BaseLiveContract.BaseLivePresent present) {
        mPresent = present;
        updateLivingLabel();
    }

    /**
     * 换成另一位主播，live 为 1 表示正在直播
     */
    public void setData(RoomLiveEntity roomEntity, int live, String streamUrl) {
        mRoomEntity = roomEntity;
        // Cleared first so that a null entity leaves the slot empty instead of keeping the
        // previous anchor's face.
        iv_face.setImageDrawable(null);
        if (roomEntity != null) {
            ImageLoaderHelper.getInstance().showSmallImage(roomEntity.getFace(), iv_face);
        }
        // The live state is applied last, so the label matches the newly set anchor.
        changeLiveState(live, streamUrl);
    }

    /** 主播的 uid，也就是他的房间号；没有数据时为 0 */
    public int getUid() {
        return mRoomEntity == null ? 0 : mRoomEntity.getRoomId();
    }

    public RoomLiveEntity getRoomEntity() {
        return mRoomEntity;
    }

    public void changeLiveState(int live, String streamUrl) {
        mLive = live;
        updateLivingLabel();
    }

    public boolean isLiving() {
        return mLive == STATE_LIVING;
    }

    private void updateLivingLabel() {
        tv_living.setVisibility(isLiving() ? VISIBLE : GONE);
        // With no presenter this is false and the viewer-side text is chosen.
        boolean anchorSide = mPresent != null && mPresent.isAnchor();
        tv_living.setText(anchorSide ? R.string.family_member_living : R.string.family_member_go_watch);
    }

    /**
     * 头像图，进房时当加载背景用；头像还没加载好为 null
     */
    public Bitmap getFaceDrawable() {
        // A bitmap is returned only when the ImageView holds a BitmapDrawable; any other drawable
        // type, or none, gives null.
        Drawable drawable = iv_face.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
