package app.live.kit.core.audience.luckystar;

import app.live.audience.comments.send.CommentSendPresenter;

/**
 * The comment a comment draw asks for: the room's comment editor opens with it.
 */
public class LuckyStarCommentHelper {
    public CommentSendPresenter.SendService sendService;

    public void showCommentInput(String text) {
        sendService.showEditor(text);
    }
}
