/*
 * Picks which of a feed's two cover url lists to load into an image view. The detail option takes
 * the full covers and any other option takes the thumbnails, falling back to the other list when
 * the first is null or empty. When there is no feed, no cover or no urls, the view's controller is
 * cleared instead.
 */
package kwai.image.bind;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.model.CDNUrl;

import feed.core.image.CoverImageOption;
import kwai.image.param.PhotoImageLogParam;
import kwai.imagelog.ImageLogInfo;

/**
 * Binds a photo's cover into an image view: the full cover on a detail page, the thumbnail
 * elsewhere (each falling back to the other).
 */
public final class PhotoImageBinder {
    private PhotoImageBinder() {
    }

    public static void bindCover(KwaiBindableImageView view, BaseFeed feed, CoverImageOption option,
            ControllerListener listener, ImageLogInfo logInfo, PhotoImageLogParam logParam) {
        CoverMeta cover = feed != null ? feed.get(CoverMeta.class) : null;
        if (cover == null) {
            // A null controller leaves the view with no image, rather than whatever it last
            // showed.
            view.setController(null);
            return;
        }
        CDNUrl[] urls = option == CoverImageOption.DETAIL ? cover.mCoverUrls : cover.mCoverThumbnailUrls;
        // For example, DETAIL with an empty mCoverUrls but two thumbnail urls binds those two
        // thumbnails.
        if (urls == null || urls.length == 0) {
            urls = option == CoverImageOption.DETAIL ? cover.mCoverThumbnailUrls : cover.mCoverUrls;
        }
        if (urls == null || urls.length == 0) {
            view.setController(null);
            return;
        }
        view.bindUrls(urls, listener);
    }
}
