/*
 * Writes each line it is given to the app's info log under the RedDot tag.
 */
package app.activity.reddot;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs a red dot's showing.
 */
public final class RedDotShownConsumer implements Consumer<String> {
    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    public static final RedDotShownConsumer INSTANCE = new RedDotShownConsumer();

    @Override
    public void accept(String line) {
        Logger.info("RedDot", line);
    }
}
