package com.kuaishou.android.model.music;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A music's place on a rank board: the board's name and the place. */
public class MusicRankModel implements Serializable {
    @SerializedName("rankName")
    public String mRankName;
    @SerializedName("rankNum")
    public Integer mRankNum;
}
