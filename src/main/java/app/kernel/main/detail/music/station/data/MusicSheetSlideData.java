/*
 * Keeps a music sheet's play state in a static map by sheet id, so code that shares the id reaches
 * the same instance after put, until remove drops it. Each instance wraps the sheet's page list
 * and its item list, and holds two loaders: feedLoader reloads that page list, while profileLoader
 * has no list and reports at once. A loader's refresh hands the consumer a map holding the photo
 * id once the reload finishes, or passes a load failure to the optional error consumer.
 */
package app.kernel.main.detail.music.station.data;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableMap;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.kernel.main.detail.music.item.MusicItem;
import app.kernel.main.detail.music.station.model.pagelist.MusicSheetPageList;
import io.reactivex.functions.Consumer;
import j.a.a.paging.ListStateListener;

/**
 * A music sheet being played, under its id while its screen is open: its songs' list, and the
 * loaders that refresh the sheet's feed and the playing author's feed.
 */
public class MusicSheetSlideData {
    /**
     * One entry per id: putting another instance with the same id replaces the earlier one.
     */
    private static final Map<String, MusicSheetSlideData> DATA = new HashMap<>();

    public final String id;
    public final MusicSheetPageList pageList;
    public final List<MusicItem> items;
    public final Loader feedLoader;
    public final Loader profileLoader;

    public MusicSheetSlideData(String id, MusicSheetPageList pageList) {
        this.id = id;
        this.pageList = pageList;
        // The same list object the page list held at construction, so songs it loads into that
        // list show here.
        this.items = pageList.items;
        this.feedLoader = new Loader(pageList);
        this.profileLoader = new Loader(null);
    }

    @Nullable
    public static MusicSheetSlideData get(String id) {
        // A null id gives null without a map lookup.
        return id == null ? null : DATA.get(id);
    }

    public static void put(MusicSheetSlideData data) {
        DATA.put(data.id, data);
    }

    public static void remove(String id) {
        DATA.remove(id);
    }

    /** Refreshes its list (none: nothing to load) and then tells the consumer, with the photo it was refreshed for. */
    public static class Loader {
        public final MusicSheetPageList pageList;

        public Loader(MusicSheetPageList pageList) {
            this.pageList = pageList;
        }

        public void refresh(GifshowActivity activity, QPhoto photo, Consumer<ImmutableMap> onRefreshed, @Nullable Consumer<Throwable> onError) {
            // Built before loading so both paths report the same photo id; Guava's ImmutableMap.of
            // throws if the photo id is null.
            ImmutableMap<String, String> response = ImmutableMap.of("photoId", photo.getPhotoId());
            if (pageList == null) {
                accept(onRefreshed, response);
                return;
            }
            // The listener removes itself on the first finish or failure, so one refresh reports
            // at most once and listeners do not pile up on the shared page list.
            pageList.addObserver(new ListStateListener() {
                @Override
                public void onFinishLoading(boolean firstPage, boolean fromCache) {
                    pageList.removeObserver(this);
                    accept(onRefreshed, response);
                }

                @Override
                public void onFailed(Throwable error, boolean firstPage) {
                    pageList.removeObserver(this);
                    if (onError != null) {
                        try {
                            onError.accept(error);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            // The listener is added before reload, so a load that ends during the reload call
            // still reaches it.
            pageList.reload();
        }

        /**
         * Exceptions from the consumer are swallowed, so a failing callback cannot break the page
         * list's notification of its other observers.
         */
        private static void accept(Consumer<ImmutableMap> consumer, ImmutableMap response) {
            try {
                consumer.accept(response);
            } catch (Exception ignored) {
            }
        }
    }
}
