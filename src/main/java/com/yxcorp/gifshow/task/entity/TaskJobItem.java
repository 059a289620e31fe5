package com.yxcorp.gifshow.task.entity;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One task the client counts: its type ("watch_video_duration", ...) and its rules.
 */
public class TaskJobItem {
    /** The kinds of task. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskType {
    }

    @SerializedName("taskType")
    public String mTaskType;
    @SerializedName("config")
    public Config mConfig;

    /** A task's rules: the least value that counts, and whether one business id counts again. */
    public static class Config {
        @SerializedName("validDuration")
        public int mValidDuration;
        @SerializedName("allowRepeated")
        public boolean mAllowRepeated;
    }
}
