package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether a photo's reach was cut for breaking a rule, and how hard.
 */
public class VisibleLevelInfo implements Serializable {
    @SerializedName("isPunished")
    public boolean mIsPunished;
    @SerializedName("punishLevel")
    public int mPunishLevel;
}
