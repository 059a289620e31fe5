package app.detail.share;

import com.video.app.detail.presenter.forward.action.ShareActionHandler;

import java.util.function.Supplier;

/** Makes the publish share guide's picture share when the share goes out. */
public class PictureShareAction implements Supplier<Object> {
    public final ShareActionHandler handler;

    public PictureShareAction(ShareActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return handler.createPictureShare();
    }
}
