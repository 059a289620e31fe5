package app.gamecenter.detail.data;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.game.task.GameTaskParams;
import app.gamecenter.model.PhotoModel;
import app.web.base.common.FeedResponse;

/**
 * A game's videos on the video pages, registered under the game's id: the videos loaded so far
 * and the loader that fetches them.
 */
public class GameDataFactory {
    /** Where a game's videos come from. */
    public interface PhotoSource {
        Observable<FeedResponse> load(GameTaskParams params, String cursor);

        Observable<FeedResponse> refresh(PhotoModel photo);
    }

    /** Hears when the videos change. */
    public interface Listener {
        void onItemsChanged(GameDataFactory factory);
    }

    static final Map<String, GameDataFactory> FACTORIES = new ConcurrentHashMap<>();

    public final GameTaskParams params;
    /** What the videos are registered under: the game's id, or "tab_" and the video tab's id. */
    public final String key;
    public final PhotoSource source;
    public final List<PhotoModel> items = new ArrayList<>();
    public final FeedLoader feedLoader = new FeedLoader();
    public final Listener listener;
    public String cursor;

    /** Loads a game's videos, fetching or refreshing them through the source. */
    public class FeedLoader {
        public boolean loading;

        public void loadMore() {
            if (loading || "no_more".equals(cursor)) {
                return;
            }
            loading = true;
            source.load(params, cursor).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                loading = false;
                cursor = response.pcursor;
                if (response.photos != null) {
                    items.addAll(response.photos);
                }
                if (listener != null) {
                    listener.onItemsChanged(GameDataFactory.this);
                }
            }, error -> loading = false);
        }

        /** Fetches the video again and puts the new copy in its place. */
        public void refreshPhoto(Activity activity, PhotoModel photo, Consumer<FeedResponse> onSuccess, Consumer<Throwable> onError) {
            source.refresh(photo).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (response.photos != null && !response.photos.isEmpty()) {
                    int index = items.indexOf(photo);
                    if (index >= 0) {
                        items.set(index, response.photos.get(0));
                    }
                }
                if (onSuccess != null) {
                    onSuccess.accept(response);
                }
            }, error -> {
                if (onError != null) {
                    onError.accept(error);
                }
            });
        }
    }

    GameDataFactory(PhotoSource source, GameTaskParams params, Listener listener) {
        this.source = source;
        this.params = params;
        this.listener = listener;
        this.key = params.gameId != null ? params.gameId : "tab_" + params.pageId;
    }

    /** Makes the game's (or video tab's) videos, registered under their key, and loads their first page. */
    public static GameDataFactory create(PhotoSource source, GameTaskParams params, Listener listener) {
        GameDataFactory factory = new GameDataFactory(source, params, listener);
        FACTORIES.put(factory.key, factory);
        factory.feedLoader.loadMore();
        return factory;
    }

    public static GameDataFactory get(String key) {
        return key == null ? null : FACTORIES.get(key);
    }

    public static GameDataFactory from(String gameId) {
        return get(gameId);
    }

    public static void release(String key) {
        if (key != null) {
            FACTORIES.remove(key);
        }
    }
}
