package app.live.recommend;

/** Asks for the recommended streams once the scattered delay has passed. */
public class DelayedPlayRunnable implements Runnable {
    public final LiveRecommendPart part;

    public DelayedPlayRunnable(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void run() {
        part.loadRecommendLives();
    }
}
