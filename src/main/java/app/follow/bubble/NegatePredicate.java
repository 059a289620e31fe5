/*
 * A shared, stateless filter that defers its decision to the presenter's static negate.
 */
package app.follow.bubble;

import io.reactivex.functions.Predicate;

/** Lets only false through (FollowRedPointPresenter.negate). */
public class NegatePredicate implements Predicate<Boolean> {
    /**
     * One instance serves every stream.
     */
    public static final NegatePredicate INSTANCE = new NegatePredicate();

    @Override
    public boolean test(Boolean value) throws Exception {
        return FollowRedPointPresenter.negate(value);
    }
}
