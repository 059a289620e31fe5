package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One server of a race: its address.
 */
public class Horse implements Serializable {
    @SerializedName("hostAndPort")
    public String mHostAndPort;
}
