package app.follow.selector;

import app.follow.selector.mode.FollowSelectorUtils;
import io.reactivex.schedulers.Schedulers;
import mvps.presenter.PresenterManager;

/**
 * Reads the follow selector's settings off the main thread as the home page opens, so the follow
 * page finds them ready.
 */
public class FollowSelectorAsyncLoadPresenter extends PresenterManager {
    @Override
    public void onBind() {
        disposables.add(Schedulers.io().scheduleDirect(FollowSelectorUtils::getSelectorConfig));
    }
}
