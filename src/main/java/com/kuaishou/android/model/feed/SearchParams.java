package com.kuaishou.android.model.feed;

import java.io.Serializable;

/** Where a photo opened from search results stood: its position, item type and search session. */
public class SearchParams implements Serializable {
    public int mPosition;
    public String mSearchItemType;
    public String mSearchSessionId;
    public String mKeyword;
    public int mSourceType;

    public SearchParams() {
    }

    public SearchParams(int position, String searchItemType, String searchSessionId) {
        mPosition = position;
        mSearchItemType = searchItemType;
        mSearchSessionId = searchSessionId;
    }

    public String getLoggerKeyWord() {
        return mKeyword == null ? "" : mKeyword;
    }
}
