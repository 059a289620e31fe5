/*
 * A stateless RxJava filter that keeps only true values.
 */
package app.follow.bubble;

import io.reactivex.functions.Predicate;

/** Lets only true through. */
public class TrueFilter implements Predicate<Boolean> {
    public static final TrueFilter INSTANCE = new TrueFilter();

    @Override
    public boolean test(Boolean value) {
        // Auto-unboxing means a null value throws NullPointerException.
        return value;
    }
}
