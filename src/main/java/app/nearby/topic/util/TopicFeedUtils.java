package app.nearby.topic.util;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;
import app.feed.util.FeedInfo;
import biz.util.FileUtil;
import io.reactivex.functions.Consumer;

/** Helpers of the nearby topic cards. */
public final class TopicFeedUtils {
    /** Logs a failed update of a card and goes on. */
    public static final Consumer<Throwable> ERROR_CONSUMER = error -> android.util.Log.w("TopicFeedUtils", error);

    private TopicFeedUtils() {
    }

    public static void bindAvatar(KwaiImageView view, User user, AvatarSize size) {
        FileUtil.bindAvatar(view, user, size);
    }

    /** Shows or hides the view (View.VISIBLE, GONE), when there is one. */
    public static void setVisibility(android.view.View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** The log's content of a card: its photo (id, author) at its place in the list. */
    public static ClientContent.ContentPackage buildContentPackage(BaseFeed feed, int position) {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = new ClientContent.PhotoPackage();
        contentPackage.photoPackage.identity = FeedInfo.getId(feed);
        contentPackage.photoPackage.sAuthorId = FeedInfo.getUserId(feed);
        contentPackage.photoPackage.index = position + 1;
        return contentPackage;
    }
}
