/*
 * Resolves a user level into a level icon, a level colour or an icon address, preferring
 * server-provided level data held by HotDataUpdateHelper2 and falling back to bundled resources
 * from LevelManagerHelper. The two update methods apply the result straight away when the level
 * data is already loaded. Otherwise they ask the helper to fetch it and apply it in the success
 * callback, so the view may change later than the call. The two getters never fetch: without
 * loaded data they return the bundled colour or an empty string. One shared instance is created
 * lazily.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper2;
import com.ixnetor.community.helper.LevelManagerHelper;

public class LevelHotDataUiUpdateUtils {
    private static LevelHotDataUiUpdateUtils mInstance = null;

    private LevelHotDataUiUpdateUtils() {
    }

    /**
     * Synchronized so that two threads calling this together on first use cannot each build their
     * own instance.
     */
    public static synchronized LevelHotDataUiUpdateUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LevelHotDataUiUpdateUtils();
        }
        return mInstance;
    }

    /**
     * 动态控制等级icon显示
     */
    public void updateLevelUiIcon(final int level, final YzImageView imageView) {
        // Levels of zero or below are ignored, and the image keeps whatever it showed before.
        if (level > 0) {
            // 直播间等级资源
            LevelHotData mLevelHotData = HotDataUpdateHelper2.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper2.HotDataType.LEVEL_DATA);
            // No cached level data yet, so it is requested and the icon is set in the callback. If
            // the request fails, fail() does nothing and the icon is never set by this call.
            if (mLevelHotData == null) {
                HotDataUpdateHelper2.HotDataCallback cb = new HotDataUpdateHelper2.HotDataCallback() {
                    @Override
                    public void success(HotDataUpdateHelper2 helper) {
                        // The data is read again from the helper handed to the callback, because
                        // the outer lookup returned null.
                        LevelHotData mLevelHotData = helper.getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper2.HotDataType.LEVEL_DATA);
                        updateLevelIcon(level, imageView, mLevelHotData);
                    }

                    @Override
                    public void fail() {

                    }
                };
                HotDataUpdateHelper2.getInstance().updateHotDataByType(cb, HotDataUpdateHelper2.HotDataType.LEVEL_DATA);
            } else {
                updateLevelIcon(level, imageView, mLevelHotData);
            }
        }
    }

    /**
     * Uses the server icon through the image loader when the level has an entry and the view has a
     * context. Otherwise it uses the bundled drawable for that level. The caller must pass
     * non-null level data, because it is dereferenced at once.
     */
    private static void updateLevelIcon(int level, YzImageView imageView, LevelHotData mLevelHotData) {
        LevelHotData.LevelEntity levelEntity = mLevelHotData.findLevelEntityByLevel(level);
        if (levelEntity != null) {
            if (imageView.getContext() != null) {
                // 设置等级图片
                ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(levelEntity.getIcon()), imageView, -1);
            } else {
                int srcId = LevelManagerHelper.getLevelIconByLevel(level);
                imageView.setImageResource(srcId);
            }
        } else {
            // The level is absent from the server list, for example a level newer than the loaded
            // data, so the bundled icon is used.
            imageView.setImageResource(LevelManagerHelper.getLevelIconByLevel(level));
        }
    }

    /**
     * 动态设置用户等级颜色的统一接口,颜色接口也是从后台获取
     *
     * @param view        一般为TextView或者通用背景View
     * @param isBgWhiteBg 背景是否为白色，用于判断白色用户等级颜色为白色时会在白色背景上显示不出来
     */
    public void updateLevelUiColor(final int level, final View view, final boolean isBgWhiteBg) {
        // Unlike the icon path, this uses the dedicated level-data getter and fetcher, and it runs
        // for every level, including zero and negatives.
        LevelHotData mLevelHotData = HotDataUpdateHelper2.getInstance().getLevelHotData();
        if (mLevelHotData == null) {
            HotDataUpdateHelper2.HotDataCallback cb = new HotDataUpdateHelper2.HotDataCallback() {
                @Override
                public void success(HotDataUpdateHelper2 helper) {
                    LevelHotData mLevelHotData = helper.getLevelHotData();
                    updateLevelColor(level, view, isBgWhiteBg, mLevelHotData);
                }

                @Override
                public void fail() {
                }
            };
            HotDataUpdateHelper2.getInstance().updateLevelHotData(cb);
        } else {
            updateLevelColor(level, view, isBgWhiteBg, mLevelHotData);
        }
    }

    private void updateLevelColor(int level, View view, boolean isBgWhiteBg, LevelHotData mLevelHotData) {
        int color;
        LevelHotData.LevelEntity levelEntity = mLevelHotData.findLevelEntityByLevel(level);
        if (levelEntity != null) {
            // Server colours arrive without the leading hash, so "ffffff" becomes "#ffffff". The
            // white check below compares exact lowercase text, so "FFFFFF" would not be swapped to
            // black.
            String strColor = "#" + levelEntity.getColor();
            String whiteColor = "#ffffff";
            // 与白色为同一颜色,根据是否白色背景显色
            // 例如白色等级文字在白色背景上看不到
            if (isBgWhiteBg && whiteColor.equals(strColor)) {
                // 变为黑色
                strColor = "#000000";
            }
            // Color.parseColor throws IllegalArgumentException if the server text is not a valid
            // hex colour.
            color = Color.parseColor(strColor);
        } else {
            // In this branch getLevelColorByLevel yields a colour resource id, which the next line
            // resolves to an actual colour value.
            color = LevelManagerHelper.getLevelColorByLevel(level, isBgWhiteBg);
            color = view.getContext().getResources().getColor(color);
        }
        if (view.getContext() != null) {
            // A TextView gets its text colour and a RelativeLayout gets its background fill. Any
            // other view type is left unchanged, although the colour is still computed.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            // 由于要统一剥开背景相同的情况，这里只用渐变背景，有其他背景的地方就按需求设定吧
            if (view instanceof RelativeLayout) {
                // 获取该层背景
                GradientDrawable myGrad = (GradientDrawable) ((RelativeLayout) view).getBackground();
                if (null != myGrad) {
                    // Mutating first gives this view its own drawable state, so the new fill does
                    // not spread to other views inflated from the same drawable resource.
                    myGrad.mutate();
                    myGrad.setColor(color);
                }
            }
        }
    }

    /**
     * 动态设置用户颜色的统一接口,颜色接口也是从后台获取
     * 一般为TextView或者通用背景View的颜色;
     * 都从后台获取的颜色默认是深色，以下动态修改，如果是白背景分开修改
     */
    public int getColorByLevel(int level, boolean backgroundIsWhite, Context context) {
        // Returns a colour value synchronously from whatever data is cached now; it never triggers
        // a fetch.
        int color;
        LevelHotData mLevelHotData = HotDataUpdateHelper2.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper2.HotDataType.LEVEL_DATA);
        if (mLevelHotData == null) {
            color = LevelManagerHelper.getLevelColorByLevel(level, backgroundIsWhite);
            color = context.getResources().getColor(color);
        } else {
            LevelHotData.LevelEntity levelEntity = mLevelHotData.findLevelEntityByLevel(level);
            // Level 1 always takes the bundled colour even when the server has an entry for it.
            // Other listed levels use the server colour as is, without the white-on-white swap
            // that updateLevelColor applies.
            if (levelEntity != null && 1 != level) {
                String colorStr = "#" + levelEntity.getColor();
                color = Color.parseColor("#" + levelEntity.getColor());
            } else {
                color = LevelManagerHelper.getLevelColorByLevel(level, backgroundIsWhite);
                color = context.getResources().getColor(color);
            }
        }
        return color;
    }

    /**
     * 根据等级获取图标
     */
    public String getIconUrlByLevel(int level) {
        // Returns an empty string when the data is not loaded or the level has no entry, so
        // callers must handle "" as "no icon".
        LevelHotData mLevelHotData = HotDataUpdateHelper2.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper2.HotDataType.LEVEL_DATA);
        if (mLevelHotData == null) {
            return "";
        } else {
            LevelHotData.LevelEntity levelEntity = mLevelHotData.findLevelEntityByLevel(level);
            if (levelEntity == null) {
                return "";
            } else {
                return UiTool.getSrcPic(levelEntity.getIcon());
            }
        }
    }
}
