package app.activity.reddot;

import app.model.RedDot;
import io.reactivex.functions.Function;

/**
 * The log line of a red dot shown: how many new items it showed and whether it was really shown.
 */
public class RedDotMapper implements Function<RedDot, String> {
    public final RedDot redDot;
    public final int count;
    public final boolean shown;

    public RedDotMapper(RedDot redDot, int count, boolean shown) {
        this.redDot = redDot;
        this.count = count;
        this.shown = shown;
    }

    @Override
    public String apply(RedDot ignored) {
        return "red dot shown: " + count + " new of " + redDot.mTotal + ", real " + shown;
    }
}
