package app.share;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import app.feed.FeedExt;
import app.share.response.ShareInfoResponse;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

/**
 * Makes what a channel receives when a photo is shared: the photo's link, its author and
 * caption. The server's share info stays on the share model for the share panel.
 */
public class PhotoShareFactory implements Function1<ShareTarget, ShareModel.PicCallback> {
    public final BaseFeed feed;
    public final int source;
    public final boolean shareEnabled;
    public final Observable<ShareInfoResponse> shareInfoObservable;
    public final boolean showGuide;
    public final String guidePlatform;

    public PhotoShareFactory(BaseFeed feed, int source, boolean shareEnabled,
            Observable<ShareInfoResponse> shareInfoObservable, boolean showGuide, String guidePlatform) {
        this.feed = feed;
        this.source = source;
        this.shareEnabled = shareEnabled;
        this.shareInfoObservable = shareInfoObservable;
        this.showGuide = showGuide;
        this.guidePlatform = guidePlatform;
    }

    @Override
    public ShareModel.PicCallback invoke(ShareTarget target) {
        ShareModel.PicCallback object = new ShareModel.PicCallback();
        User user = FeedExt.getUser(feed);
        object.mShareUrl = "kwai://work/" + feed.getId() + (user != null ? "?userId=" + user.mId : "");
        object.mTitle = user != null ? user.getName() : "";
        object.mDescription = FeedExt.getCommonMeta(feed).mCaption;
        return object;
    }
}
