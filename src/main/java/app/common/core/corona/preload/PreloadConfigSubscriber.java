/*
 * Registers itself on the event bus when constructed and receives the preload-config-ready event
 * on the main thread; the handler's body is empty.
 */
package app.common.core.corona.preload;

import app.post.EventBusHelper;
import app.startup.preload.config.event.PreloadConfigReadyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreloadConfigSubscriber {
    public PreloadConfigSubscriber() {
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreloadConfigReady(PreloadConfigReadyEvent configReadyEvent) {
    }
}
