package app.corona.feeds.state;

import io.reactivex.functions.Predicate;

/** Lets only the page becoming active (shown) through. */
public class StateFilter implements Predicate<Boolean> {
    public static final StateFilter INSTANCE = new StateFilter();

    @Override
    public boolean test(Boolean active) {
        return active;
    }
}
