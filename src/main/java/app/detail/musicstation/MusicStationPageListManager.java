package app.detail.musicstation;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import j.a.a.paging.ListStateListener;

/**
 * The music station's lists, one per list type, and the current one (type 100, the station's slide
 * list, unless another was asked for): a page opened on the station waits on it through its load
 * callback.
 */
public class MusicStationPageListManager {
    private static final MusicStationPageListManager INSTANCE = new MusicStationPageListManager();

    /** Told when the current list's load ends. */
    public interface LoadCallback {
        void onLoaded(MusicStationPageListManager manager);

        default void onError(Throwable error) {
        }
    }

    private final Map<Integer, MusicStationPageList> pageLists = new HashMap<>();
    public MusicStationPageList pageList;
    @Nullable
    public LoadCallback loadCallback;
    /** Hands the current list's load result to the load callback, once. */
    public final ListStateListener pageListObserver = new ListStateListener() {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            pageList.removeObserver(this);
            LoadCallback callback = loadCallback;
            loadCallback = null;
            if (callback != null) {
                callback.onLoaded(MusicStationPageListManager.this);
            }
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
            pageList.removeObserver(this);
            LoadCallback callback = loadCallback;
            loadCallback = null;
            if (callback != null) {
                callback.onError(error);
            }
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    };

    private MusicStationPageListManager() {
        pageList = getPageList(100);
    }

    public static MusicStationPageListManager getInstance() {
        return INSTANCE;
    }

    /** The current list. */
    public MusicStationPageList getPageList() {
        return pageList;
    }

    /** The list of the type, made when first asked for; it becomes the current one. */
    public MusicStationPageList getPageList(int type) {
        MusicStationPageList list = pageLists.get(type);
        if (list == null) {
            list = new MusicStationPageList();
            pageLists.put(type, list);
        }
        pageList = list;
        return list;
    }
}
