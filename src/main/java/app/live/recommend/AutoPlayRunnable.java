package app.live.recommend;

/** Plays the first recommended stream once the server's auto-play delay has passed. */
public class AutoPlayRunnable implements Runnable {
    public final LiveRecommendPart part;

    public AutoPlayRunnable(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void run() {
        if (part.autoPlaying && !part.recommendLives.isEmpty()) {
            part.playFirstRecommend();
        }
    }
}
