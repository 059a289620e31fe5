package app.share;

import android.app.Activity;

import app.log.ClientLogger;
import app.platform.share.ShareDispatcher;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;
import app.share.forward.QQForward;
import app.share.forward.WechatForward;
import sdk.share.platform.qq.QQFriendPlatform;
import sdk.share.platform.qq.QzonePlatform;
import sdk.share.platform.wechat.WechatFriendPlatform;
import sdk.share.platform.wechat.WechatMomentsPlatform;

/**
 * Runs one share from its panel to its end: the share request or builder it was given, its section
 * of the panel and its channel settings. start opens the share pipeline (ShareDispatcher) on the
 * platforms; its callback hears the share's events (ShareEventHandler).
 */
public class ShareFlow {
    public enum ShareSection {
        SECTION_DEFAULT, SECTION_LIGHT_REFACTOR
    }

    public final Activity activity;
    public final Object model;
    public final ShareSection section;
    public final Object[] options;
    public Object actionHandler;
    /** The size of the share picture, in pixels. */
    public int width = 720;
    public int height = 1280;
    public ShareCallback callback;
    public ShareDispatcher dispatcher;

    public ShareFlow(Activity activity, Object model, ShareSection section, Object... options) {
        this.activity = activity;
        this.model = model;
        this.section = section;
        this.options = options;
    }

    /** Shows the share's panel of the platforms; the one picked (or the request's platform) gets the share. */
    public void start(ShareCallback callback) {
        this.callback = callback;
        ClientLogger.logEvent("share_start", section, model != null ? model.getClass().getSimpleName() : null);
        ShareRequest request = model instanceof ShareRequest ? (ShareRequest) model
                : model instanceof ShareBuilder ? ((ShareBuilder<?>) model).build() : null;
        if (request == null) {
            return;
        }
        dispatcher = new ShareDispatcher(request, callback);
        dispatcher.addPlatform("wechat", new WechatForward(null, true, new WechatFriendPlatform()));
        dispatcher.addPlatform("wechatMoments", new WechatForward(null, false, new WechatMomentsPlatform()));
        dispatcher.addPlatform("qq", new QQForward(null, false, new QQFriendPlatform()));
        dispatcher.addPlatform("qzone", new QQForward(null, false, new QzonePlatform()));
        if (request.platform != null) {
            dispatcher.select(request.platform);
        }
        dispatcher.start();
    }
}
