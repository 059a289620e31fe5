package search.photo.scroll;

/** Highlights the photo the list scrolled to, once the scroll has settled. */
public class HighlightRunnable implements Runnable {
    public final SearchScrollController controller;
    public final int position;

    public HighlightRunnable(SearchScrollController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void run() {
        controller.pendingScroll = null;
        controller.animatePhotoAt(position);
    }
}
