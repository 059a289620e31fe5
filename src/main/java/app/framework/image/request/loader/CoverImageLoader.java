package app.framework.image.request.loader;

import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import media.image.CoverImageSize;
import platform.image.log.ImageRequestMeta;

/**
 * Binds a feed's cover into an image view: the full cover urls on the detail page, the thumbnail
 * urls elsewhere (the full ones when a feed has no thumbnail). A feed without a cover leaves the
 * view as it is.
 */
public final class CoverImageLoader {
    private CoverImageLoader() {
    }

    public static void load(KwaiBindableImageView view, BaseFeed feed, CoverImageSize size,
            ControllerListener listener, ImageRequestMeta meta, ControllerListener logListener) {
        bind(view, feed, size, logListener != null ? logListener : listener);
    }

    /** animated: whether an animated cover may play; covers here bind as still images. */
    public static void bindImage(KwaiBindableImageView view, BaseFeed feed, boolean animated,
            CoverImageSize size, ControllerListener listener, ImageRequestMeta meta) {
        bind(view, feed, size, listener);
    }

    private static void bind(KwaiBindableImageView view, BaseFeed feed, CoverImageSize size, ControllerListener listener) {
        CoverMeta cover = feed.get(CoverMeta.class);
        if (cover == null) {
            return;
        }
        boolean thumbnail = size != CoverImageSize.DETAIL && cover.mCoverThumbnailUrls != null
                && cover.mCoverThumbnailUrls.length > 0;
        view.bindUrls(thumbnail ? cover.mCoverThumbnailUrls : cover.mCoverUrls, listener);
    }
}
