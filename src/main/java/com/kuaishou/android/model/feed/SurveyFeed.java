package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A survey card.
 */
public class SurveyFeed extends BaseFeed {
}
