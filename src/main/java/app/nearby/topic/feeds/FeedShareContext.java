package app.nearby.topic.feeds;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.GameSwipeHintPresenter;
import io.reactivex.functions.Consumer;

/**
 * One share of a topic card: its activity, photo, the share's hint presenter, the page's id (the
 * share's param) and what turns the card's hearing of take-same events on or off.
 */
public class FeedShareContext {
    public final GifshowActivity activity;
    public final QPhoto photo;
    public final GameSwipeHintPresenter hintPresenter;
    public final int shareParam;
    public final Consumer<Boolean> eventBusToggle;

    public FeedShareContext(GifshowActivity activity, QPhoto photo, GameSwipeHintPresenter hintPresenter, int shareParam,
            Consumer<Boolean> eventBusToggle) {
        this.activity = activity;
        this.photo = photo;
        this.hintPresenter = hintPresenter;
        this.shareParam = shareParam;
        this.eventBusToggle = eventBusToggle;
    }
}
