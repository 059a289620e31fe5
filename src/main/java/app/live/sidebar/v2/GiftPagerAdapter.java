package app.live.sidebar.v2;

/**
 * Tells its listener which page of the gift grid is shown.
 */
public class GiftPagerAdapter {
    /** Told of each page shown. */
    public interface PageShownListener {
        void onPageShown(int pageIndex, Object data);
    }

    public final PageShownListener listener;

    public GiftPagerAdapter(PageShownListener listener) {
        this.listener = listener;
    }

    public void notifyPageShown(int pageIndex, Object data) {
        listener.onPageShown(pageIndex, data);
    }
}
