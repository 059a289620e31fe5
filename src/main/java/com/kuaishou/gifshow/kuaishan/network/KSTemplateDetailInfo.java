package com.kuaishou.gifshow.kuaishan.network;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.music.Music;

import java.io.Serializable;

/**
 * A DalroLix template as the server gives it: its name and ids, whether it takes videos, its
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
}
