/*
 * A feed whose content is a template card, parsed from the "template" member of its JSON.
 */
package com.kuaishou.android.model.feed;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.TemplateFeedMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * A template card.
 */
public class TemplateFeed extends BaseFeed {
    @SerializedName("template")
    public TemplateFeedMeta mTemplateFeedMeta;
}
