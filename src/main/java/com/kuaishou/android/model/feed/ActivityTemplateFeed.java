package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A card of an activity.
 */
public class ActivityTemplateFeed extends BaseFeed {
}
