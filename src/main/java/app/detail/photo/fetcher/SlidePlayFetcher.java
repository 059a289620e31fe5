package app.detail.photo.fetcher;

import android.app.Activity;

import com.yxcorp.gifshow.entity.QPhoto;

import io.reactivex.functions.Consumer;
import j.a.a.paging.PagedList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feeds a slide pager pages through, kept under an id that the pager's pages share, and the
 * updaters that reload them (the feed's list, or the author's profile list).
 */
public class SlidePlayFetcher {
    private static final Map<String, SlidePlayFetcher> FETCHERS = new ConcurrentHashMap<>();

    /** Reloads a list from its first page and tells the consumer when it has. */
    public static class Updater {
        private final PagedList<?, ?> pageList;

        public Updater(PagedList<?, ?> pageList) {
            this.pageList = pageList;
        }

        public void refresh(Activity activity, QPhoto current, Consumer<Object> onRefreshed, Consumer<Throwable> onError) {
            if (pageList == null) {
                return;
            }
            pageList.reload();
            if (onRefreshed != null) {
                try {
                    onRefreshed.accept(current);
                } catch (Exception e) {
                    if (onError != null) {
                        try {
                            onError.accept(e);
                        } catch (Exception ignored) {
                            // nothing more to tell
                        }
                    }
                }
            }
        }
    }

    public final String id;
    public final PagedList<?, ?> pageList;
    public final Updater feedUpdater;
    public final Updater profileUpdater;

    public SlidePlayFetcher(String id, PagedList<?, ?> pageList, PagedList<?, ?> profileList) {
        this.id = id;
        this.pageList = pageList;
        this.feedUpdater = new Updater(pageList);
        this.profileUpdater = new Updater(profileList);
    }

    public static void register(SlidePlayFetcher fetcher) {
        FETCHERS.put(fetcher.id, fetcher);
    }

    public static void unregister(String id) {
        FETCHERS.remove(id);
    }

    public static SlidePlayFetcher get(String id) {
        return id == null ? null : FETCHERS.get(id);
    }
}
