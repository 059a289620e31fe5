package com.kuaishou.android.model.mix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A template card in a feed: which template and where a tap leads.
 */
public class TemplateFeedMeta implements Serializable {
    @SerializedName("templateId")
    public String mTemplateId;
    @SerializedName("templateType")
    public int mTemplateType;
    @SerializedName("jumpUrl")
    public String mJumpUrl;
}
