/*
 * Carries the stream's id, type, anchor and share settings, filled by Gson from the JSON keys in
 * the annotations, plus a page manager for the room page's lifecycle callbacks. The page manager
 * is transient, so Java serialization skips it. The getters read the fields and build a log
 * package from the stream id.
 */
package app.live.core.client.base.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

import app.live.core.client.audience.highlight.model.ShareHighlightInfo;

/**
 * The live stream's info as the room knows it: its id, type, anchor and the share settings.
 */
public class LiveStreamInfo implements Serializable {
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("streamType")
    public int mStreamType;
    @SerializedName("anchor")
    public User mAnchorUser;
    @SerializedName("shareHighlightInfo")
    public ShareHighlightInfo mLiveAudienceShareHighlightInfo;
    @SerializedName("shareGuideConfig")
    public model.meta.ShareGuideConfig mLiveAudienceShareGuideConfig;

    /** The room page's lifecycle listeners. */
    public transient LivePageManager pageManager = new LivePageManager();

    public LivePageManager getPageManager() {
        return pageManager;
    }

    public String getLiveStreamId() {
        return mLiveStreamId;
    }

    public User getAnchorUser() {
        return mAnchorUser;
    }

    /**
     * Returns null when no anchor is known instead of throwing; getAuthorId passes on the same
     * null.
     */
    public String getAnchorUserId() {
        return mAnchorUser == null ? null : mAnchorUser.getId();
    }

    /** The anchor's id, under the name some callers ask it by. */
    public String getAuthorId() {
        return getAnchorUserId();
    }

    public int getStreamType() {
        return mStreamType;
    }

    public ClientContent.LiveStreamPackage getLiveStreamPackage() {
        // A fresh package is built on each call, so a caller filling in its other fields changes
        // no other caller's package.
        ClientContent.LiveStreamPackage streamPackage = new ClientContent.LiveStreamPackage();
        // A missing id becomes an empty string, so the package's id field is never null: with
        // mLiveStreamId null, liveStreamId is "".
        streamPackage.liveStreamId = mLiveStreamId == null ? "" : mLiveStreamId;
        return streamPackage;
    }

    public ClientContent.LiveStreamPackage buildLiveStreamPackage() {
        return getLiveStreamPackage();
    }
}
