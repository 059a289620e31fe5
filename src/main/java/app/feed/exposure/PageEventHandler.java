package app.feed.exposure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.home.feed.CachedFeedPage;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import j.a.a.listeners.SelectionSource;
import j.a.a.listeners.SelectionListener;

/**
 * What makes a home feed page load again: each PageEvent is the reason its feed page records,
 * and the events that ask for fresh feeds reload it (a pull reloads through the refresh layout
 * itself). The page's own selection listener (delegate) hears the rest.
 */
public class PageEventHandler implements SelectionListener {
    public static final String TAG = "PageEventHandler";
    @Nullable
    public final SelectionListener delegate;
    public final HomeItemFragment fragment;
    public final CachedFeedPage feedPage;
    @Nullable
    public PageEvent lastEvent;

    public PageEventHandler(@Nullable SelectionListener delegate, HomeItemFragment fragment, CachedFeedPage feedPage) {
        this.delegate = delegate;
        this.fragment = fragment;
        this.feedPage = feedPage;
    }

    /** Handles the event on the main thread, after what is running now. */
    public void postEvent(PageEvent event) {
        ThreadUtils.mainHandler.post(() -> handleEvent(event, false));
    }

    public void handle(PageEvent event) {
        handleEvent(event, false);
    }

    /**
     * Records the event and reloads for it: INIT only an empty page (or with force), the program,
     * push and foreground events, tab taps and back always; a pull is reloaded by the layout.
     * Returns whether the page reloads.
     */
    public boolean handleEvent(PageEvent event, boolean force) {
        lastEvent = event;
        feedPage.refreshReason = event;
        Logger.log(TAG, fragment.getTab().mTabId + " " + event + " force " + force);
        boolean reload;
        switch (event) {
            case INIT:
                reload = force || feedPage.isEmpty();
                break;
            case PULL_DOWN:
            case RETAIN_FIRST_PAGE:
                return event == PageEvent.PULL_DOWN;
            case TAB_CLICK:
            case BOTTOM_TAB_CLICK:
            case BACK_CLICK:
                fragment.scrollToTop();
                reload = true;
                break;
            default:
                reload = true;
                break;
        }
        if (reload && fragment.getView() != null) {
            feedPage.reload();
        }
        return reload;
    }

    @Override
    public void onAttached(@NonNull SelectionSource reminder) {
        if (delegate != null) {
            delegate.onAttached(reminder);
        }
    }

    @Override
    public void onDetached(@NonNull SelectionSource reminder) {
        if (delegate != null) {
            delegate.onDetached(reminder);
        }
    }

    @Override
    public boolean setEnabled(boolean enable) {
        return delegate == null || delegate.setEnabled(enable);
    }
}
