package app.live.audience.comments.render;

import app.live.game.task.message.GameTaskMessage;

/** Shows a game stream's task on a comment line. */
public class GameTaskMessageRenderer extends UserMessageRenderer<GameTaskMessage> {
    public GameTaskMessageRenderer(CommentRenderContext renderContext) {
        super(renderContext, null);
    }
}
