package app.detail.host;

import androidx.annotation.Nullable;

import app.share.ShareActionHandler;
import app.share.ShareFlow;
import io.reactivex.functions.Consumer;

/**
 * Handles the share actions a detail page's share flow offers: it becomes the flow's handler and
 * hands each picked action on to the listener, if any.
 */
public class DetailShareActionHandler implements ShareActionHandler {
    public final ShareFlow flow;
    @Nullable
    public final Consumer<Object> listener;

    public DetailShareActionHandler(ShareFlow flow, @Nullable Consumer<Object> listener) {
        this.flow = flow;
        this.listener = listener;
        flow.actionHandler = this;
    }

    @Override
    public void onActionPicked(Object action) {
        if (listener != null) {
            try {
                listener.accept(action);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
