/*
 * Loads the acquaintance page's photos in one request chain: one photo-info call per id, with the
 * results kept in id order and joined into a single HomeFeedResponse that is the only page.
 */
package app.acquaintance.page;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import kit.rx.ObservableHelper;

/**
 * The acquaintance page's photos: the ones its ids name, in their order, asked of the server one
 * by one (a photo the server no longer has is left out); all in one page.
 */
public class AcquaintancePhotoLoader extends PagedListLoader<HomeFeedResponse, QPhoto> {
    public final List<String> photoIds;
    public final String pageType;

    public AcquaintancePhotoLoader(List<String> photoIds, String pageType) {
        // A null list becomes empty, so the chain then emits one page with no photos.
        this.photoIds = photoIds == null ? Collections.<String>emptyList() : photoIds;
        this.pageType = pageType;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        KwaiApiService api = RetrofitInitModule.create(KwaiApiService.class);
        // Copies the ids so that later changes to the caller's list cannot affect a running
        // request. concatMapEager may run the calls at the same time yet emits their results in id
        // order.
        return Observable.fromIterable(new ArrayList<>(photoIds))
                .concatMapEager(id -> ObservableHelper.mapObservable(api.photoInfo(id))
                        .map(response -> Collections.singletonList(response.mPhoto))
                        .onErrorReturnItem(Collections.<QPhoto>emptyList()))
                .reduce(new ArrayList<QPhoto>(), (all, photos) -> {
                    // A failed call contributes an empty list, so that photo is skipped; for
                    // example, ids a,b,c with b failing gives [a, c].
                    all.addAll(photos);
                    return all;
                })
                .map(photos -> {
                    HomeFeedResponse page = new HomeFeedResponse();
                    page.mQPhotos = photos;
                    // The cursor is fixed to "no_more", matching the single-page load.
                    page.mCursor = "no_more";
                    return page;
                })
                .toObservable();
    }
}
