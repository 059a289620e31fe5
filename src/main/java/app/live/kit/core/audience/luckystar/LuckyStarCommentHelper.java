package app.live.kit.core.audience.luckystar;

/**
 * The comment a comment draw asks for: the room's comment input takes it as its draft.
 */
public class LuckyStarCommentHelper {
    public String draft;

    public void showCommentInput(String text) {
        draft = text;
    }
}
