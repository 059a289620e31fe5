package app.feed.model.feeds;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.AggregateTemplateMeta;
import com.kwai.framework.model.feed.BaseFeed;

/**
 * Feeds gathered by a template; its common meta's type says which.
 */
public class ListTypedFeed extends BaseFeed {
    @SerializedName("template")
    public AggregateTemplateMeta mTemplateModel;
}
