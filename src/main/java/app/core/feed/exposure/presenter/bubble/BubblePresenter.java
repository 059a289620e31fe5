package app.core.feed.exposure.presenter.bubble;

import mvps.presenter.PresenterManager;
import androidx.fragment.app.Fragment;

/**
 * A bubble tip over one view of the home page.
 */
public class BubblePresenter extends PresenterManager {
    public final Fragment fragment;
    public final int anchorId;
    public final int type;

    public BubblePresenter(Fragment fragment, int anchorId, int type) {
        this.fragment = fragment;
        this.anchorId = anchorId;
        this.type = type;
    }
}
