package app.share.operation.moments;

import com.yxcorp.gifshow.entity.QPhoto;

/** Shares a photo to the WeChat moments the viewer chooses the form of. */
public class WechatMomentsChooserForward {
    public final QPhoto photo;

    public WechatMomentsChooserForward(QPhoto photo) {
        this.photo = photo;
    }
}
