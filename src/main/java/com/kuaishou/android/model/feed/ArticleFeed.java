package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * An article.
 */
public class ArticleFeed extends BaseFeed {
}
