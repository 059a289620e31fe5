package com.yxcorp.gifshow.task.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A task type's total, as reported to the server.
 */
public class TaskJobResultItem {
    @SerializedName("taskType")
    public final String mTaskType;
    @SerializedName("value")
    public final String mValue;

    public TaskJobResultItem(String taskType, String value) {
        this.mTaskType = taskType;
        this.mValue = value;
    }
}
