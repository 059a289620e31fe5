/*
 * Builds the share object a share guide sends. Each create method fills a PicCallback with a kind.
 * When the share builder's extras carry a feed, it also gets the photo's caption, share link and
 * cover thumbnail. The link is the photo's URL for the configured channel code, plus a suffix that
 * names the mini program's platform.
 */
package app.core.main.detail.presenter.toolbar.guide;

import android.app.Activity;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import app.share.ShareModel;
import app.share.ShareUrls;
import app.share.builder.ShareBuilder;
import app.share.channel.ShareChannel;

/**
 * Makes what a share guide sends to a platform for its photo: a link card, a mini program or
 * the photo's picture.
 */
public class ShareGuideHelper {
    public final Activity activity;
    public final ShareBuilder<?> shareBuilder;

    public ShareGuideHelper(Activity activity, ShareBuilder<?> shareBuilder) {
        this.activity = activity;
        this.shareBuilder = shareBuilder;
    }

    private QPhoto photo() {
        BaseFeed feed = null;
        if (shareBuilder.mExtras instanceof ShareBuilder.ShareParams) {
            ShareBuilder.ShareParams params = (ShareBuilder.ShareParams) shareBuilder.mExtras;
            // The feed wins over the entity. With neither, or with extras of another type, there
            // is no photo.
            feed = params.feed != null ? params.feed : params.entity;
        }
        return feed != null ? new QPhoto(feed) : null;
    }

    private ShareModel.PicCallback create(String kind, String urlSuffix) {
        QPhoto photo = photo();
        ShareModel.PicCallback shareObject = new ShareModel.PicCallback();
        shareObject.mDescription = kind;
        if (photo != null) {
            shareObject.mTitle = photo.getCaption();
            // For example, the WeChat mini program appends "&mp=wechat" to the channel's photo
            // URL, while the card and picture shares append nothing.
            shareObject.mShareUrl = new ShareUrls.PhotoUrlFactory(photo).create(
                    ShareChannel.Companion.config.getChannelCode()) + urlSuffix;
            shareObject.mCoverPath = photo.getCoverThumbnailUrl();
        }
        // Without a photo, only the description is set.
        return shareObject;
    }

    public Object createCardShare() {
        return create("CARD", "");
    }

    public Object createWechatMiniProgramShare() {
        return create("MINI_PROGRAM", "&mp=wechat");
    }

    public Object createQqMiniProgramShare() {
        return create("MINI_PROGRAM", "&mp=qq");
    }

    public Object createPictureShare() {
        return create("PICTURE", "");
    }
}
