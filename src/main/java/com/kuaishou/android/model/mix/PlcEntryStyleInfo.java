package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The style of a photo's PLC entry, with the time it was cached.
 */
public class PlcEntryStyleInfo implements Serializable {
    @SerializedName("cachedTime")
    public long mCachedTime;
}
