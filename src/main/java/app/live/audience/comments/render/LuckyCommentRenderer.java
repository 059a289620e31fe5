package app.live.audience.comments.render;

import app.live.audience.comments.render.binder.MessageClickListener;
import app.live.game.LuckyCommentMessage;

/** Shows the lucky comment draw on a comment line; a tap opens it. */
public class LuckyCommentRenderer extends UserMessageRenderer<LuckyCommentMessage> {
    public LuckyCommentRenderer(CommentRenderContext renderContext, MessageClickListener<LuckyCommentMessage> listener) {
        super(renderContext, listener);
    }
}
