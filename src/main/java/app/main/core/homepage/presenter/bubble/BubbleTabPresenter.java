package app.main.core.homepage.presenter.bubble;

import androidx.fragment.app.Fragment;

import app.core.feed.exposure.presenter.bubble.BubblePresenter;

/** The guide bubble of a home host's tabs, shown in the view anchorId names. */
public class BubbleTabPresenter extends BubblePresenter {
    public BubbleTabPresenter(Fragment fragment, int anchorId, int type) {
        super(fragment, anchorId, type);
    }
}
