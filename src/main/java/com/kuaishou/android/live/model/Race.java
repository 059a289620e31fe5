package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A race between live servers, round by round; the first to answer wins.
 */
public class Race implements Serializable {
    @SerializedName("rounds")
    public List<Round> mRounds;
    /** The round being run, and the winner once one answered. */
    public transient int mCurrentRound;
    public transient Horse mWinner;

    /** Forgets a run, so the race starts again from its first round. */
    public void clearState() {
        mCurrentRound = 0;
        mWinner = null;
    }
}
