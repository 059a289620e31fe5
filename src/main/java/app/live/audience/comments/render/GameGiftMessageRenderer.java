package app.live.audience.comments.render;

import app.live.game.GameGiftMessage;

/** Shows a game stream's gift on a comment line. */
public class GameGiftMessageRenderer extends UserMessageRenderer<GameGiftMessage> {
    public GameGiftMessageRenderer(CommentRenderContext renderContext) {
        super(renderContext, null);
    }
}
