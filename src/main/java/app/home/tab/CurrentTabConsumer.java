package app.home.tab;

import io.reactivex.functions.Consumer;

/**
 * Keeps the home tab page's current child tab as the home page switches tabs.
 */
public class CurrentTabConsumer implements Consumer<Integer> {
    public final HomeTabDelegate delegate;

    public CurrentTabConsumer(HomeTabDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Integer index) throws Exception {
        delegate.setCurrentTab(index);
    }
}
