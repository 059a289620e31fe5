package app.play.state;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Tells the page when a post (an upload of the user's) starts or finishes. */
public class PostState {
    public static class PostEvent {
        public static final int FINISHED = 1;

        public final int state;

        public PostEvent(int state) {
            this.state = state;
        }
    }

    private final PublishSubject<PostEvent> posts = PublishSubject.create();

    public void post(PostEvent event) {
        posts.onNext(event);
    }

    public Observable<PostEvent> observePost() {
        return posts;
    }
}
