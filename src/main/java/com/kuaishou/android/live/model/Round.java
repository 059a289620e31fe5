package com.kuaishou.android.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One round of a race: the servers tried together, and how long the round waits, in milliseconds.
 */
public class Round implements Serializable {
    @SerializedName("timeout")
    public long mTimeout;
    @SerializedName("horses")
    public List<Horse> mHorses;
}
