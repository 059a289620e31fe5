package app.live.core.show.module.comments.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.live.core.commentlist.registry.CommentItemProvider;
import app.live.core.common.model.LiveMessage;
import app.live.core.show.common.comment.item.TextItemProvider;

/**
 * Shows a chat message on a line in the dispatch config's style: the user's name, then the text.
 */
public class LiveMessageDelegate implements CommentItemProvider<LiveMessage> {
    public final MessageDispatchConfig config;

    public LiveMessageDelegate(MessageDispatchConfig config) {
        this.config = config != null ? config : new MessageDispatchConfig();
    }

    @Override
    public View createView(ViewGroup parent) {
        return TextItemProvider.createTextView(parent, config.styleProvider.getStyle());
    }

    @Override
    public void bind(View view, LiveMessage message) {
        String name = message.getUser() == null || message.getUser().mName == null ? "" : message.getUser().mName;
        String content = message.mContent == null ? "" : message.mContent;
        ((TextView) view).setText(name.isEmpty() ? content : name + ": " + content);
        view.setOnClickListener(config.enabled ? v -> onClick(message, v) : null);
    }

    /** A tap on the line; nothing by default. */
    public boolean onClick(LiveMessage message, View view) {
        return false;
    }
}
