package app.live.basic.config;

import com.google.gson.annotations.SerializedName;

import app.live.core.data.model.FoldMessageConfig;
import app.live.core.message.notice.NoticeFeed;

/**
 * A live room's comment settings, from the server: merged gifts, how many comments show at once,
 * how repeated comments fold, and whether the viewer may comment.
 */
public class LiveCommentConfig {
    @SerializedName("enableCommentMergeGiftFeed")
    public boolean mEnableCommentMergeGiftFeed;
    @SerializedName("commentDisplayBatchSize")
    public int mCommentDisplayBatchSize;
    @SerializedName("foldMessageConfig")
    public FoldMessageConfig mLiveCommentsFoldMessageConfig;
    @SerializedName("forbidCommentStatus")
    public ForbidCommentStatus mForbidCommentStatus = new ForbidCommentStatus();

    /** Whether the viewer is forbidden to comment, and why. */
    public static class ForbidCommentStatus {
        @SerializedName("isForbidden")
        public boolean mIsForbidden;
        @SerializedName("reason")
        public String mReason;

        /** The notice the comment area shows for it. */
        public NoticeFeed parseToProto() {
            NoticeFeed notice = new NoticeFeed();
            notice.mContent = mReason;
            return notice;
        }
    }
}
