/*
 * Holds one ranking row and maps its level to display resources through LevelManagerHelper.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.community.helper.LevelManagerHelper;

/**
 * 返回字段：
 * uid：用户ID
 * sex:性别
 * score:积分
 * score_title:积分提示语
 * rankId:排名
 */
public class RankListEntity {
    public String face;
    public int uid;
    public int lev;
    public int level;
    public int sex;
    public int score;
    public String times;
    /**
     * Starts as an empty string instead of null.
     */
    public String score_title = "";
    public int rankId;
    public int age;
    public String nickname;
    /**
     * Level 0 returns 0 without asking LevelManagerHelper; any other level is looked up as an icon
     * resource.
     */
    public int getLevelRes() {
        return level == 0 ? 0 : LevelManagerHelper.getLevelIconByLevel(level);
    }

    /**
     * Passes false as the second flag; getWhiteBgNameColor asks for the same level with true.
     */
    public int getNameColor() {

        return LevelManagerHelper.getLevelColorByLevel(level, false);
    }

    public int getWhiteBgNameColor() {
        return LevelManagerHelper.getLevelColorByLevel(level, true);
    }
}
