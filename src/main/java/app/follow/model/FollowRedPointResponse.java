package app.follow.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.model.RedPointFeed;

/**
 * The server's answer for the follow tab's red point: the news to show, if any.
 */
public class FollowRedPointResponse {
    @Nullable
    @SerializedName("redPoint")
    public RedPointFeed mRedPoint;
}
