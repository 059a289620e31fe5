package app.feed.exposure;

/**
 * After a home feed page scrolled back to its top: the page's tab tap reloads it.
 */
public class ScrollTopRunnable implements Runnable {
    public final HomeItemFragment fragment;

    public ScrollTopRunnable(HomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onTabClick();
    }
}
