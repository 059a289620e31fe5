package app.detail.share;

import com.video.app.detail.presenter.forward.action.ShareActionHandler;

import java.util.function.Supplier;

/** Makes the publish share guide's card share when the share goes out. */
public class CardShareAction implements Supplier<Object> {
    public final ShareActionHandler handler;

    public CardShareAction(ShareActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return handler.createCardShare();
    }
}
