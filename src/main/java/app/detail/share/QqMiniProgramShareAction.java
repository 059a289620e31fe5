package app.detail.share;

import com.video.app.detail.presenter.forward.action.ShareActionHandler;

import java.util.function.Supplier;

/** Makes the publish share guide's QQ mini program share when the share goes out. */
public class QqMiniProgramShareAction implements Supplier<Object> {
    public final ShareActionHandler handler;

    public QqMiniProgramShareAction(ShareActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return handler.createQqMiniProgramShare();
    }
}
