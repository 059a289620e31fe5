package app.local.home.header;

import io.reactivex.functions.Predicate;

/** Lets through the states where the flags are to be applied. */
public final class RefreshFlagPredicate implements Predicate<Boolean> {
    public static final RefreshFlagPredicate INSTANCE = new RefreshFlagPredicate();

    @Override
    public boolean test(Boolean apply) {
        return apply;
    }
}
