package app.live.core.show.module.comments.render;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.live.core.common.model.LiveMessage;
import app.live.core.show.module.comments.render.click.FeedClickHandler;

/** Shows the feeds of every class that has a click handler; a tap goes to its class's handler. */
public class FeedItemDelegate extends LiveMessageDelegate {
    public final Map<Class<?>, FeedClickHandler> handlers = new LinkedHashMap<>();

    public FeedItemDelegate(MessageDispatchConfig config) {
        super(config);
    }

    public Class<?>[] getFeedClasses() {
        return handlers.keySet().toArray(new Class<?>[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onClick(LiveMessage message, View view) {
        FeedClickHandler handler = handlers.get(message.getClass());
        return handler != null && handler.onClick(message, view);
    }
}
