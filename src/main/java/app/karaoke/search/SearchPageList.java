package app.karaoke.search;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.network.ResponseMapper;
import io.reactivex.Observable;
import ktv.tune.fragment.MelodyPageList;
import ktv.tune.model.MelodyApi;
import ktv.tune.model.MelodyListResponse;

/**
 * The songs whose names or singers match the keyword, page by page from the server; the server's
 * search id is kept for the logs.
 */
public class SearchPageList extends MelodyPageList {
    public final int source;
    public String keyword = "";
    public String searchSid = "";

    public SearchPageList(int source) {
        this.source = source;
    }

    @Override
    public Observable<MelodyListResponse> createRequest() {
        if (keyword == null || keyword.isEmpty()) {
            // nothing to search for yet
            return null;
        }
        return ResponseMapper.unwrap(RetrofitInitModule.create(MelodyApi.class).search(keyword, cursor(isRefreshing())))
                .doOnNext(page -> {
                    if (page.mSearchSid != null) {
                        searchSid = page.mSearchSid;
                    }
                });
    }
}
