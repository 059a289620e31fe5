package app.live.audience.comments;

import com.kuaishou.android.live.model.LiveStreamModel;

import app.live.core.data.model.FoldMessageConfig;
import app.live.core.message.notice.NoticeFeed;

/**
 * The room's comment feed: the messages its comment area shows, paused and resumed with the area.
 */
public interface CommentFeedService {
    void pause();

    void resume();

    void setMergeGiftFeed(boolean merge);

    void setMergeGiftFeedEnabled(boolean merge);

    void setDisplayBatchSize(int size);

    void setFoldMessageConfig(FoldMessageConfig config);

    /** Tells the viewer in the comment area that commenting is forbidden. */
    void showForbidNotice(NoticeFeed notice);

    /** Shows the stream's notices in the comment area. */
    void showNoticeList(LiveStreamModel model);
}
