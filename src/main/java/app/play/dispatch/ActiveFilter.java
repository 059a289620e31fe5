package app.play.dispatch;

import io.reactivex.functions.Predicate;

/** Lets only a page becoming active through. */
public class ActiveFilter implements Predicate<Boolean> {
    public static final ActiveFilter INSTANCE = new ActiveFilter();

    @Override
    public boolean test(Boolean active) {
        return active;
    }
}
