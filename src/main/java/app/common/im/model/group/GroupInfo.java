/*
 * A chat group's profile as Gson reads it from the message server's JSON, each field bound to its
 * JSON key by @SerializedName and reached through plain getters and setters. It is Serializable,
 * and so is its nested GroupLocation, so a whole profile can pass through Java serialization.
 */
package app.common.im.model.group;

import com.google.gson.annotations.SerializedName;

import app.common.im.model.location.GroupLocation;

import java.io.Serializable;

/**
 * A chat group's profile: its name, picture, category tag, place and introduction, and the
 * viewer's role in it.
 */
public class GroupInfo implements Serializable {
    /**
     * Gson matches the keys in these annotations, not the field names, so a field can be renamed
     * freely but a key change breaks reading.
     */
    @SerializedName("groupId")
    private String mGroupId;
    @SerializedName("name")
    private String mGroupName;
    @SerializedName("headUrl")
    private String mGroupHeadUrl;
    @SerializedName("tagId")
    private String mTag;
    /**
     * Read by Gson as a nested GroupLocation object; null when the JSON has no location key.
     */
    @SerializedName("location")
    private GroupLocation mLocation;
    @SerializedName("introduction")
    private String mIntroduction;
    /**
     * 0 when the JSON has no role; the class has a getter but no setter for it, so here only
     * deserialization fills it.
     */
    @SerializedName("role")
    private int mRole;

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupHeadUrl() {
        return mGroupHeadUrl;
    }

    public void setGroupHeadUrl(String groupHeadUrl) {
        mGroupHeadUrl = groupHeadUrl;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public GroupLocation getLocation() {
        return mLocation;
    }

    public void setLocation(GroupLocation location) {
        mLocation = location;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public int getRole() {
        return mRole;
    }
}
