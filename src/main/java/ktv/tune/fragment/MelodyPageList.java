/*
 * Loads the song list page by page. Each request sends the current page's cursor, or none when
 * refreshing or before the first page. Each loaded page's songs are appended to the list, which is
 * cleared first on a refresh.
 */
package ktv.tune.fragment;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.List;

import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import ktv.tune.model.MelodyApi;
import ktv.tune.model.MelodyItemModel;
import ktv.tune.model.MelodyListResponse;

/**
 * The songs to sing, page by page from the server.
 */
public class MelodyPageList extends NetworkPagedList<MelodyListResponse, MelodyItemModel> {
    public String cursor(boolean refreshing) {
        MelodyListResponse current = getCurrentPage();
        return refreshing || current == null ? null : current.mCursor;
    }

    @Override
    public Observable<MelodyListResponse> createRequest() {
        return ResponseMapper.unwrap(RetrofitInitModule.create(MelodyApi.class).melodies(cursor(isRefreshing())));
    }

    @Override
    public void onPageLoaded(MelodyListResponse page, List<MelodyItemModel> items) {
        if (isRefreshing()) {
            items.clear();
        }
        // A page without a songs list adds nothing.
        if (page.mMelodies != null) {
            items.addAll(page.mMelodies);
        }
    }

    @Override
    public boolean hasMoreItems(MelodyListResponse page) {
        // Paging stops on a missing, empty or no_more cursor.
        return page.hasMore();
    }
}
