package app.detail.page.panel.image;

import com.kuaishou.android.model.mix.CoverMeta;
import com.yxcorp.gifshow.entity.QPhoto;

import app.share.ShareFlow;
import app.share.ShareModel;

/**
 * The pictures a photo's share sends: its card, the WeChat and QQ mini programs' pictures and a
 * plain picture, all the photo's cover (its first address), or null without one.
 */
public class ShareImageProvider {
    public final ShareFlow flow;
    public final ShareModel model;
    public final QPhoto photo;

    public ShareImageProvider(ShareFlow flow, ShareModel model, QPhoto photo) {
        this.flow = flow;
        this.model = model;
        this.photo = photo;
    }

    private String cover() {
        CoverMeta cover = photo.getCoverMeta();
        return cover != null && cover.mCoverUrls != null && cover.mCoverUrls.length > 0 ? cover.mCoverUrls[0].mUrl : null;
    }

    public Object getCardImage() {
        return cover();
    }

    public Object getWechatMiniProgramImage() {
        return cover();
    }

    public Object getQQMiniProgramImage() {
        return cover();
    }

    public Object getPictureImage() {
        return cover();
    }
}
