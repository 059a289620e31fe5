package app.panel;

import androidx.fragment.app.Fragment;

/** What a comment panel and the page holding it know of each other. */
public final class CommentPanelContract {
    private CommentPanelContract() {
    }

    /** The page holding a comment panel. */
    public interface Host {
        Fragment getFragment();
    }
}
