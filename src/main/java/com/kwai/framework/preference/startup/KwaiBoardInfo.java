package com.kwai.framework.preference.startup;

import com.google.gson.annotations.SerializedName;

/**
 * One ranking board of the tag ranks: its id and name.
 */
public class KwaiBoardInfo {
    @SerializedName("boardId")
    public long mBoardId;
    @SerializedName("boardName")
    public String mBoardName;
}
