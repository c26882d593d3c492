package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

/**
 * Icon and colour of each user level, from the server.
 */
public class LevelHotData extends BaseHotDataBean {
    private String levelMd5;
    private List<LevelEntity> data;

    public String getLevelMd5() {
        return levelMd5;
    }

    /**
     * Returns the entry of this level, or null when there is none (callers then use the bundled
     * icon and colour).
     */
    public LevelEntity findLevelEntityByLevel(int level) {
        if (data == null) {
            return null;
        }
        for (LevelEntity entity : data) {
            if (entity != null && entity.level == level) {
                return entity;
            }
        }
        return null;
    }

    public static class LevelEntity {
        private int level;
        private String icon;
        private String color;// 不带 "#"，如 "ffffff"

        public String getIcon() {
            return icon;
        }

        public String getColor() {
            return color;
        }
    }
}
