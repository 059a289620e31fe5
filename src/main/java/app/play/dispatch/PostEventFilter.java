/*
 * Stateless, so the one shared INSTANCE can sit in any number of streams.
 */
package app.play.dispatch;

import app.play.state.PostState;
import io.reactivex.functions.Predicate;

/** Lets only finished posts through. */
public class PostEventFilter implements Predicate<PostState.PostEvent> {
    public static final PostEventFilter INSTANCE = new PostEventFilter();

    @Override
    public boolean test(PostState.PostEvent event) {
        // A plain int comparison with FINISHED (1); a null event would throw here.
        return event.state == PostState.PostEvent.FINISHED;
    }
}
