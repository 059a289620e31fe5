package app.platform.topic.home.state;

import io.reactivex.subjects.PublishSubject;

/** Asks the nearby topic page to go back to its top and refresh (true), or tells it is done (false). */
public class ScrollTopState {
    public final PublishSubject<Boolean> scrollTopSubject = PublishSubject.create();
    public boolean scrollTop;

    public void setScrollTop(boolean scrollTop) {
        this.scrollTop = scrollTop;
        scrollTopSubject.onNext(scrollTop);
    }
}
