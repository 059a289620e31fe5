package app.home.feed;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the feed page's handed-over answer, if it has a fresh one.
 */
public class CreateSourceTask implements ObservableOnSubscribe<HomeFeedResponse> {
    public final CachedFeedPage page;

    public CreateSourceTask(CachedFeedPage page) {
        this.page = page;
    }

    @Override
    public void subscribe(ObservableEmitter<HomeFeedResponse> emitter) throws Exception {
        page.subscribeData(emitter);
    }
}
