package com.ixnetor.community.entity.net.room;

/**
 * The anchor's place in the heat (热度) rank list and the room's heat value. rank 0 or below means
 * not ranked.
 */
public class HeatRank {
    public int rank;
    public int score;
}
