package com.kuaishou.android.model.feed;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A feed of a kind the app does not know.
 */
public class InvalidFeed extends BaseFeed {
}
