package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A list of users to follow; its common meta's type says which list.
 */
public class RecommendUserListFeed extends BaseFeed {
}
