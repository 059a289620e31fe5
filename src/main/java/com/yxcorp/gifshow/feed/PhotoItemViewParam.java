package com.yxcorp.gifshow.feed;

/** How a feed card's page sees its author: a frequent user of the viewer's, an acquaintance. */
public class PhotoItemViewParam {
    public boolean mIsFrequentUser;
    public boolean mIsAcquaintance;
}
