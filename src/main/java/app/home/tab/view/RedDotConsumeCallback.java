/*
 * Passes the RedDotManager it is given to ActivityTabPresenter.consumeRedDot, so code that hands
 * out the manager through ApplyCallback reaches this presenter.
 */
package app.home.tab.view;

import app.live.tab.reddot.RedDotManager;
import app.post.ApplyCallback;

/**
 * Marks the operation tab's red dot as shown.
 */
public class RedDotConsumeCallback implements ApplyCallback<RedDotManager> {
    public final ActivityTabPresenter presenter;

    public RedDotConsumeCallback(ActivityTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(RedDotManager manager) {
        presenter.consumeRedDot(manager);
    }
}
