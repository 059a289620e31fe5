package app.corona.feeds.state;

import io.reactivex.functions.Predicate;

/** Lets the page's showing through only when its list should load again. */
public class ShouldLoadPredicate implements Predicate<Boolean> {
    private final CoronaFeedsStatePresenter presenter;

    public ShouldLoadPredicate(CoronaFeedsStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(Boolean value) throws Exception {
        return presenter.shouldLoad(value);
    }
}
