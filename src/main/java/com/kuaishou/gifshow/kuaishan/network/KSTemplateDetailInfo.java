package com.kuaishou.gifshow.kuaishan.network;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.music.Music;

import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A KuaiShan template as the server gives it: its name and ids, whether it takes videos, its
 * default music and topic tag.
 */
public class KSTemplateDetailInfo implements Serializable {
    @SerializedName("name")
    public String mName;
    @SerializedName("templateId")
    public String mTemplateId;
    @SerializedName("groupId")
    public String mGroupId;
    @SerializedName("supportVideo")
    public boolean mIsSupportVideo;
    @SerializedName("music")
    public Music mDefaultMusic;
    @SerializedName("tag")
    public String mTag;
    @SerializedName("groupName")
    public String mGroupName;
    /** The revision of the template's resources; a template is one revision of an id. */
    @SerializedName("checksum")
    public String mCheckSum;
    /** The template engine's version the template needs, and its kind (10: an MV template). */
    @SerializedName("version")
    public int mVersion;
    @SerializedName("templateType")
    public int mTemplateType;
    /** How many pictures the viewer puts into the template. */
    @SerializedName("pictureCount")
    public int mPictureCount;
    @SerializedName("coverUrls")
    public List<CDNUrl> mCoverUrls;
    @SerializedName("demoUrls")
    public List<CDNUrl> mDemoUrls;
    @SerializedName("resourceUrls")
    public List<CDNUrl> mResourceUrls;

    /** The template's id with the revision of its resources. */
    public String getUniqueIdentifier() {
        return mTemplateId + "_" + mCheckSum;
    }
}
