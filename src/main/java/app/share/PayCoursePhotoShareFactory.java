package app.share;

import com.kwai.framework.model.feed.BaseFeed;

import app.share.response.ShareInfoResponse;
import io.reactivex.Observable;

/**
 * Makes what a channel receives when a paid course's photo is shared: as for a photo, the link
 * marked as the course's.
 */
public class PayCoursePhotoShareFactory extends PhotoShareFactory {
    public PayCoursePhotoShareFactory(BaseFeed feed, int source, boolean shareEnabled,
            Observable<ShareInfoResponse> shareInfoObservable, boolean showGuide, String guidePlatform) {
        super(feed, source, shareEnabled, shareInfoObservable, showGuide, guidePlatform);
    }

    @Override
    public ShareModel.PicCallback invoke(ShareTarget target) {
        ShareModel.PicCallback object = super.invoke(target);
        object.mShareUrl = object.mShareUrl + (object.mShareUrl.contains("?") ? "&" : "?") + "payCourse=true";
        return object;
    }
}
