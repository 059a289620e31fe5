package app.home.presenter;

import app.page.tab.FollowObservable;

/** The state of the page a home item presenter is on: its FRAGMENT, once injected. */
public class PageConfigFactory extends FollowObservable {
    public PageConfigFactory(HomeItemPresenter presenter) {
        super(presenter.mFragment);
    }
}
