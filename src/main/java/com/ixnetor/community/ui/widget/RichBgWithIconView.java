/*
 * Frame around a user's face: a rounded shape background plus two icons pinned to its bottom-right
 * corner, a level badge and a second, smaller icon. setFaceBgAndLevelIconByLevel colors the frame
 * and sets the badge from a level through LevelHotDataUiUpdateUtils. setIconRes and
 * setIconResByLevel clear the badge and show an image in the second icon instead. onLayout lifts
 * the badge above the other children on every layout pass.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

public class RichBgWithIconView extends RelativeLayout {


    /**
     * Second icon, stacked at the same corner as the badge and usually smaller.
     */
    private YzImageView yivgfIcon;

    public RichBgWithIconView(Context context) {
        super(context);
        initView(context,null);
    }

    public RichBgWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    private LayoutParams iconLayoutParam;
    private YzImageView yivLevelIcon;
    /**
     * Frame size read from attributes, 40px by default. The icon sizes are derived from it.
     */
    private int width;
    private LayoutParams iconLayoutParamgf;

    private void initView(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.shape_rich_bg_with_icon);
        yivLevelIcon = new YzImageView(getContext());
        yivgfIcon = new YzImageView(getContext());
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichBgWithIconView);
            width = (int) typedArray.getDimension(0, 40);
            // -1 marks a dimension the layout did not set; it then falls back to the size derived
            // from width.
            int levelIconWidth = (int) typedArray.getDimension(2, -1);
            int levelIconHeight = (int) typedArray.getDimension(3, -1);
            int levelMarginRight = (int) typedArray.getDimension(5, -1);
            int levelMarginBottom = (int) typedArray.getDimension(4, -1);
            // Example: width 100px gives a 35x35 badge and a 28x28 second icon; the int cast
            // truncates fractions.
            int size = (int) (width * 0.35);
            int sizeSmall = (int) (width * 0.28);
            if (levelIconWidth == -1) {
                levelIconWidth = size;
            }
            if (levelIconHeight == -1) {
                levelIconHeight = size;
            }
            iconLayoutParam = new LayoutParams(levelIconWidth, levelIconHeight);
            if (levelMarginRight != -1) {
                iconLayoutParam.rightMargin = levelMarginRight;
            }
            if (levelMarginBottom != -1) {
                iconLayoutParam.bottomMargin = levelMarginBottom;
            }
            iconLayoutParamgf = new LayoutParams(sizeSmall, sizeSmall);
        }else{
            // Without attributes the sizes are fixed at 40x40 and 20x20 pixels, with no margins.
            iconLayoutParam = new LayoutParams(40, 40);
            iconLayoutParamgf = new LayoutParams(20, 20);
        }

        // Both icons are pinned to the same corner and overlap. Stacking follows the order they
        // were added until bringToFront changes it.
        iconLayoutParam.addRule(ALIGN_PARENT_BOTTOM);
        iconLayoutParam.addRule(ALIGN_PARENT_RIGHT);
        addView(yivLevelIcon, iconLayoutParam);

        iconLayoutParamgf.addRule(ALIGN_PARENT_BOTTOM);
        iconLayoutParamgf.addRule(ALIGN_PARENT_RIGHT);
        addView(yivgfIcon, iconLayoutParamgf);
    }


    /**
     * 根据等级加载眉圈和徽章
     */
    public void setFaceBgAndLevelIconByLevel(int level) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        //眉圈
        yivgfIcon.setImageResource(0);//清除眉圈
        // Colors the frame for the level, passing this view and the flag false.
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiColor(level,this,false);
        //徽章
        if (level == 0) {
            yivLevelIcon.setImageResource(R.drawable.transparent_bg);//清除徽章
        } else {
            LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(level, yivLevelIcon);
        }
    }


    public void setIconRes(int dressIconRes) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        yivLevelIcon.setImageResource(0);//清除保留noble徽章
        yivgfIcon.setImageResource(dressIconRes);
        // The next onLayout lifts the badge again. Because the badge image was just cleared, the
        // second icon stays visible.
        yivgfIcon.bringToFront();
    }

    public void setIconResByLevel(int level) {
        if (yivgfIcon == null || yivLevelIcon == null) {
            return;
        }
        yivLevelIcon.setImageResource(0);//清除保留noble徽章
        LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(level, yivgfIcon);
        yivgfIcon.bringToFront();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 确保徽章在子view最上面
        if (yivLevelIcon != null) {
            // Runs after the children are laid out, on every layout pass, so any icon brought
            // forward earlier ends up below the badge.
            yivLevelIcon.bringToFront();
        }
    }

    public void setTransparentBg(){
        // The cast relies on the shape background set in initView. Replacing the background with a
        // different drawable type makes this throw ClassCastException.
        GradientDrawable drawable = (GradientDrawable) getBackground();//拿到控件背景drawable对象
        drawable.mutate();//避免影响共用该drawable的其他控件
        //修改颜色：改为透明色
        drawable.setColor(ResourceUtils.getColor(R.color.transparent));
    }
}
