/*
 * Gson model of a group profile reply: the group itself under "group" and its category under
 * "category", which holds an id and display text.
 */
package com.yxcorp.gifshow.message.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group's profile.
 */
public class GroupProfileResponse implements Serializable {
    /**
     * Null when the reply has no category.
     */
    @SerializedName("category")
    public GroupCategory mCategory;
    @SerializedName("group")
    public app.common.im.model.group.GroupInfo mGroupInfo;

    /** The category a group is in. */
    public static class GroupCategory implements Serializable {
        @SerializedName("categoryId")
        public String mCategoryId;
        @SerializedName("categoryText")
        public String mCategoryText;
    }
}
