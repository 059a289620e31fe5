package com.yxcorp.gifshow.task.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's task settings: how often (in seconds) the client reports its task events, and the
 * tasks it counts.
 */
public class TaskJob {
    @SerializedName("interval")
    public int mInterval;
    @SerializedName("tasks")
    public List<TaskJobItem> mTasks;
}
