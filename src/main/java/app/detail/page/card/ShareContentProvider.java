/*
 * Adapts ShareImageProvider to a share builder: the builder's extras become the share model, and
 * each create method returns the parent's matching picture, which is the photo's cover.
 */
package app.detail.page.card;

import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.page.panel.image.ShareImageProvider;
import app.share.ShareFlow;
import app.share.ShareModel;
import app.share.builder.ShareBuilder;

/** ShareImageProvider over a share builder's model, under the names the topic cards' share calls. */
public class ShareContentProvider extends ShareImageProvider {
    public ShareContentProvider(ShareFlow flow, ShareBuilder<?> builder, QPhoto photo) {
        // Throws ClassCastException when the builder's extras are not a ShareModel.
        super(flow, (ShareModel) builder.mExtras, photo);
    }

    public Object createCard() {
        return getCardImage();
    }

    public Object createWechatMiniProgram() {
        return getWechatMiniProgramImage();
    }

    public Object createQqMiniProgram() {
        return getQQMiniProgramImage();
    }

    public Object createPicture() {
        return getPictureImage();
    }
}
