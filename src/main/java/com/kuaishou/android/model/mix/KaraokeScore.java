/*
 * A karaoke photo's score and whether the server says to show it on the photo.
 */
package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KaraokeScore implements Serializable {
    @SerializedName("score")
    public int mScore;
    @SerializedName("shouldDisplay")
    public boolean mShouldDisPlay;
}
