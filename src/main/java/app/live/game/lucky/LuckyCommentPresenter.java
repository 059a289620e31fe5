package app.live.game.lucky;

/**
 * The lucky comment draw of a game stream.
 */
public final class LuckyCommentPresenter {
    private LuckyCommentPresenter() {
    }

    /** Shows the draw. */
    public interface Service {
        void showLuckyComment();
    }
}
