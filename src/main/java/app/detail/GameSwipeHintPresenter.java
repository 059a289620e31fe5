package app.detail;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;

/**
 * What a photo's actions (share, report, ...) are taken on: the photo, where it was opened from
 * and the page. Also the hot channel bar's switches on the home page and the log package of a
 * photo.
 */
public class GameSwipeHintPresenter {
    /** The hot channel bar is on the home page now. */
    public static boolean hotChannelEnabled;

    public final QPhoto photo;
    public final QPreInfo preInfo;
    public final GifshowActivity activity;

    public GameSwipeHintPresenter(QPhoto photo, QPreInfo preInfo, GifshowActivity activity) {
        this.photo = photo;
        this.preInfo = preInfo;
        this.activity = activity;
    }

    /** The photo as the logs name it. */
    public static ClientContent.PhotoPackage buildPhotoPackage(QPhoto photo) {
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        if (photo != null) {
            photoPackage.identity = photo.getPhotoId() == null ? "" : photo.getPhotoId();
            photoPackage.expTag = photo.getExpTag() == null ? "" : photo.getExpTag();
        }
        return photoPackage;
    }

    public static void setHotChannelEnabled(boolean enabled) {
        hotChannelEnabled = enabled;
    }

    /** The hot channel bar starts folded, in either home mode. */
    public static boolean shouldExpandOnStart(boolean nasaMode) {
        return false;
    }

    /** Channels' feeds are preloaded without limit. */
    public static boolean isPreloadLimited() {
        return false;
    }

    /** The recommend channel, first of the channels whatever the user picked. */
    public static com.kuaishou.android.model.feed.HotChannel getRecommendChannel() {
        com.kuaishou.android.model.feed.HotChannel channel = new com.kuaishou.android.model.feed.HotChannel();
        channel.mId = "recommend";
        channel.mName = app.post.ResourceHelper.getString(com.smile.gifmaker.R.string.hot_channel_recommend);
        return channel;
    }

    public static boolean shouldPinOnChannel(boolean nasaMode) {
        return false;
    }

    public static boolean shouldPinOnFirstChannel(boolean nasaMode) {
        return false;
    }
}
