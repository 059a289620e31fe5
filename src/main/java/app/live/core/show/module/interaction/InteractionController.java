package app.live.core.show.module.interaction;

/** The room's interactions (votes, quizzes). */
public final class InteractionController {
    private InteractionController() {
    }

    /** Opens the interaction a feed tells of. */
    public interface Callback {
        void onFeedClick(Object feed);
    }
}
