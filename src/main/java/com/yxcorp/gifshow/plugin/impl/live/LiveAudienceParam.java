package com.yxcorp.gifshow.plugin.impl.live;

import android.text.TextUtils;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.SearchParams;
import com.yxcorp.gifshow.entity.QPreInfo;

import java.io.Serializable;

/**
 * What the live room for the audience is opened with: the stream (as a feed, or by its id),
 * where it was opened from and what the room asks the server when it starts to play.
 */
public class LiveAudienceParam implements Serializable {
    public LiveStreamFeed mLiveStreamFeed;
    public String mLiveStreamId;
    /** The anchor whose stream the room shows, when only the anchor is known. */
    public String mAuthorId;
    public String mExpTag;
    public SearchParams mSearchParams;
    /** Where the stream was seen before it was opened. */
    public QPreInfo mPreInfo;
    /** The source the room was opened from, as the logs number it. */
    public int mLiveSourceType;
    public String mLiveSourceUrl;
    public String mLivePrivateAuthToken;
    public int mLiveStreamStartPlaySourceForEnterPrompt;
    /** The position of the stream in the list it was opened from, -1 when not in it. */
    public int mIndexInAdapter = -1;
    /** Whether the page that opened the room closes once the room is open. */
    public boolean mClosePage;

    /**
     * The param's builder. Its fields are set directly; the ones that name the same value
     * (liveStreamId and mLiveStreamId, ...) are alternatives, the one that is set wins.
     */
    public static class Builder {
        public LiveStreamFeed liveStreamFeed;
        public String liveStreamId;
        public String mLiveStreamId;
        public String exptag;
        public String mExpTag;
        public SearchParams searchParams;
        public SearchParams mSearchParams;
        public QPreInfo preInfo;
        public int source;
        public int sourceType;
        public int mSourceType;
        public int indexInAdapter = -1;
        public boolean closePage;

        public LiveAudienceParam build() {
            LiveAudienceParam param = new LiveAudienceParam();
            param.mLiveStreamFeed = liveStreamFeed;
            param.mLiveStreamId = TextUtils.isEmpty(liveStreamId) ? mLiveStreamId : liveStreamId;
            param.mExpTag = TextUtils.isEmpty(exptag) ? mExpTag : exptag;
            param.mSearchParams = searchParams != null ? searchParams : mSearchParams;
            param.mPreInfo = preInfo;
            param.mLiveSourceType = source != 0 ? source : sourceType != 0 ? sourceType : mSourceType;
            param.mIndexInAdapter = indexInAdapter;
            param.mClosePage = closePage;
            return param;
        }
    }
}
