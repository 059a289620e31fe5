package com.yxcorp.gifshow.follow.feeds.log;

import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

/** Logs the taps on the follow feeds' cards: the element tapped, on which feed at which place. */
public class FollowFeedLogger {
    public void logClick(String element, BaseFeed feed, int position) {
        ClientLogger.logClickEvent("FOLLOW_FEEDS_CARD_" + element, feed != null ? feed.getId() : null, position);
    }
}
