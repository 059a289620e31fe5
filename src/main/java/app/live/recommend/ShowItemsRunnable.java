package app.live.recommend;

/** Shows the new page of recommended streams from its start and counts down to the next. */
public class ShowItemsRunnable implements Runnable {
    public final LiveRecommendPart part;

    public ShowItemsRunnable(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void run() {
        part.recyclerView.scrollToPosition(0);
        part.startCountDown();
    }
}
