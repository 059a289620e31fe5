package app.main.core.sharemodel.link;

import com.yxcorp.gifshow.entity.MultiImageLinkInfo;

import app.share.ShareModel;

/** A share of a link shown as a card of pictures. */
public class LinkShareModel extends ShareModel {
    public final MultiImageLinkInfo linkInfo;

    public LinkShareModel(MultiImageLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
        this.mType = Type.PAGE;
        this.mShareUrl = linkInfo == null ? null : linkInfo.mUrl;
    }
}
