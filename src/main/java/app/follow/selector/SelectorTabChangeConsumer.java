/*
 * Bridges a stream of selector modes to the tab presenter: each emitted mode goes unchanged to
 * onSelectorTabChanged.
 */
package app.follow.selector;

import io.reactivex.functions.Consumer;

import app.follow.selector.mode.FollowSelectorMode;

/** The follow selector's mode changed: the selector tabs follow it. */
public class SelectorTabChangeConsumer implements Consumer<FollowSelectorMode> {
    public final FollowSelectorTabPresenter presenter;

    public SelectorTabChangeConsumer(FollowSelectorTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FollowSelectorMode mode) throws Exception {
        // Runs on whichever thread the stream delivers on; nothing here switches threads.
        presenter.onSelectorTabChanged(mode);
    }
}
