/*
 * One heat-ranking row: rank, num and score as text, and user display fields.
 */
package com.ixnetor.community.entity.ranklist;

public class HeatRankListItemEntity {
    public int rankId;
    public String num;
    public String score;
    public String nickname;
    public int uid;
    public String face;
    public int level;
}
