package com.yxcorp.gifshow.notice.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.paging.PagedItems;

/** A page of the signed-in user's notices, and the cursor of the next ("no_more" when none). */
public class NoticeResponse implements PagedItems<Notice> {
    @SerializedName("notices")
    public List<Notice> mNotices;
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<Notice> getItems() {
        return mNotices;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
