package app.live.audience.comments.render;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.live.audience.comments.render.binder.MessageBinder;
import app.live.model.stream.UserMessage;

/**
 * Shows the messages of every class that has a binder: each line's text and tap by its binder.
 */
public class CommentItemRenderer extends UserMessageRenderer<UserMessage> {
    public final Map<Class<?>, MessageBinder> binders = new LinkedHashMap<>();

    public CommentItemRenderer(CommentRenderContext renderContext) {
        super(renderContext, null);
    }

    /** The message classes this renderer shows. */
    public Class<?>[] getItemTypes() {
        return binders.keySet().toArray(new Class<?>[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CharSequence getText(UserMessage message) {
        MessageBinder binder = binders.get(message.getClass());
        return binder == null ? message.mContent : binder.getText(message);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onClick(UserMessage message, View view) {
        MessageBinder binder = binders.get(message.getClass());
        return binder != null && binder.onClick(message, view);
    }
}
