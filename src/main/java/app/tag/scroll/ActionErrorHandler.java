package app.tag.scroll;

import app.log.ClientLogger;
import io.reactivex.functions.Consumer;

/** A follow from the tag page that failed: logged; the button keeps its state until a follow event says otherwise. */
public final class ActionErrorHandler {
    public static final Consumer<Throwable> consumer = error -> ClientLogger.log("tag_musician_follow", error);

    private ActionErrorHandler() {
    }
}
