/*
 * Builds each comment line as a text view styled by the render context's text style, then fills it
 * with the user's coloured name prefix and the message text from getText. Subclasses may replace
 * getText and onClick, as CommentItemRenderer does, while bind stays the same.
 */
package app.live.audience.comments.render;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.live.audience.comments.render.binder.MessageClickListener;
import app.live.core.commentlist.registry.CommentItemProvider;
import app.live.core.show.common.comment.item.TextItemProvider;
import app.live.model.stream.UserMessage;

/**
 * Shows a user's message on a comment line in the render context's style: the user's name, then
 * the text; a tap is handed to the listener, when there is one.
 */
public class UserMessageRenderer<T extends UserMessage> implements CommentItemProvider<T> {
    public final CommentRenderContext renderContext;
    public final MessageClickListener<T> listener;

    public UserMessageRenderer(CommentRenderContext renderContext, MessageClickListener<T> listener) {
        this.renderContext = renderContext;
        this.listener = listener;
    }

    /**
     * Default text is the raw content; a null content later leaves only the name prefix on the
     * line.
     */
    public CharSequence getText(T message) {
        return message.mContent;
    }

    public boolean onClick(T message, View view) {
        // With no listener a tap counts as unhandled and returns false.
        return listener != null && listener.onMessageClick(message, view);
    }

    @Override
    public View createView(ViewGroup parent) {
        return TextItemProvider.createTextView(parent, renderContext.textStyle);
    }

    @Override
    public void bind(View view, T message) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A missing user or a null name both give "", which drops the "name: " prefix entirely.
        String name = message.getUser() == null || message.getUser().mName == null ? "" : message.getUser().mName;
        if (!name.isEmpty()) {
            text.append(name).append(": ");
            // Only the name is coloured, not the ": " after it; for the name "Ann" and the text
            // "hi" the line reads "Ann: hi", with the colour on characters 0 to 3.
            text.setSpan(new ForegroundColorSpan(renderContext.textStyle.theme.nameColor), 0, name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        CharSequence content = getText(message);
        if (content != null) {
            text.append(content);
        }
        ((TextView) view).setText(text);
        // Each bind replaces the view's click listener, so a reused view always reports taps for
        // the message bound last; the boolean result of onClick is dropped here.
        view.setOnClickListener(v -> onClick(message, v));
    }
}
