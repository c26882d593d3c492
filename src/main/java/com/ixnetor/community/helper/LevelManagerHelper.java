package com.ixnetor.community.helper;

import com.ixnetor.community.R;

/**
 * The bundled level icon and colour of a user level, used where the server's level data
 * (LevelHotData) is missing. Levels go in tiers of ten: 1-10, 11-20, 21-30, 31-40, 41 and up;
 * a level of 0 or below counts as the first tier.
 */
public class LevelManagerHelper {

    private static final int[] TIER_ICONS = {
            R.drawable.icon_level_tier_1,
            R.drawable.icon_level_tier_2,
            R.drawable.icon_level_tier_3,
            R.drawable.icon_level_tier_4,
            R.drawable.icon_level_tier_5,
    };

    private static final int[] TIER_COLORS = {
            R.color.level_tier_1_color,
            R.color.level_tier_2_color,
            R.color.level_tier_3_color,
            R.color.level_tier_4_color,
            R.color.level_tier_5_color,
    };

    private static int tier(int level) {
        if (level <= 0) {
            return 0;
        }
        return Math.min((level - 1) / 10, TIER_ICONS.length - 1);
    }

    /** Drawable resource id of the level badge. */
    public static int getLevelIconByLevel(int level) {
        return TIER_ICONS[tier(level)];
    }

    /**
     * Colour resource id of the level. The first tier is white, so on a white background
     * (backgroundIsWhite) it turns black, as the server colours do.
     */
    public static int getLevelColorByLevel(int level, boolean backgroundIsWhite) {
        int tier = tier(level);
        if (tier == 0 && backgroundIsWhite) {
            return R.color.level_tier_1_color_white_bg;
        }
        return TIER_COLORS[tier];
    }
}
