/*
 * Forwards each scroll state emitted by a channel list to the hot channel presenter.
 */
package app.home.presenter;

/** A channel list's scroll state, to the bar. */
public class ScrollStateConsumer implements io.reactivex.functions.Consumer<Integer> {
    public final HotChannelPresenter presenter;

    public ScrollStateConsumer(HotChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer state) throws Exception {
        // The state is passed on unchanged.
        presenter.onScrollStateChanged(state);
    }
}
