/*
 * An avatar widget that inflates its own layout and shows the user's picture over a filled circle
 * colored by level. Below the picture it shows either the level icon, a new-user tag, or nothing,
 * and setGuiren toggles a crown mark on its own.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.LevelManagerHelper;
import com.ixnetor.community.util.UiTool;

/**
 * 用户头像预览区域
 */
public class FaceView extends FrameLayout {
    private YzImageView iv_face;// 头像
    private ImageView iv_crown;// 贵人标志
    private ImageView iv_level_icon;// 龄别图标

    public FaceView(Context context) {
        super(context);
        init();
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_faceview, this);
        iv_face = (YzImageView) findViewById(R.id.iv_face);
        iv_crown = (ImageView) findViewById(R.id.iv_crown);
        iv_level_icon = (ImageView) findViewById(R.id.iv_level_icon);
    }

    /**
     * A level above 0 always shows the level icon; otherwise isnew equal to 1 shows the new-user
     * tag and any other value hides the icon, so level 0 with isnew 1 shows the tag.
     */
    public void setFaceData(int level, String url, int isnew) {
        // The value is passed to getCircleShape, which resolves it with getColor, so it is used as
        // a color resource id, not a color value.
        int color = LevelManagerHelper.getLevelColorByLevel(level, false);
        iv_face.setBackgroundDrawable(getCircleShape(color));
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(url), iv_face);
        if (level > 0) {
            iv_level_icon.setImageResource(LevelManagerHelper.getLevelIconByLevel(level));
            iv_level_icon.setVisibility(VISIBLE);
        } else {
            if (isnew == 1) {
                iv_level_icon.setImageResource(R.mipmap.icon_new_person_tag);
                iv_level_icon.setVisibility(VISIBLE);
            } else {
                iv_level_icon.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置是否贵人
     */
    public void setGuiren(boolean isGuiren) {
        // Shows the crown when true and removes it from layout when false.
        if (isGuiren) {
            iv_crown.setVisibility(VISIBLE);
        } else {
            iv_crown.setVisibility(GONE);
        }
    }


    /**
     * Builds an oval drawable filled with the resolved color; stretched to the picture's bounds,
     * it shows as a circle behind a square picture.
     */
    private ShapeDrawable getCircleShape(int color) {
        int co = getContext().getResources().getColor(color);
        ShapeDrawable gd = new ShapeDrawable();
        OvalShape shape = new OvalShape();
        gd.setShape(shape);
        gd.getPaint().setColor(co);
        return gd;
    }
}
