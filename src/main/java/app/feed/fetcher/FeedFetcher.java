/*
 * Each fetch sets updating and clears updateCancelled, then asks the photo-info service for the
 * photo's id. On the main thread it clears updating again, after both success and error.
 */
package app.feed.fetcher;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kit.rx.ObservableHelper;

/**
 * Fetches a photo of a feed again from the server (its urls may differ on another network) and
 * hands the fetched photos on by id, unless the update was cancelled meanwhile.
 */
public class FeedFetcher {
    public volatile boolean updating;
    public volatile boolean updateCancelled;
    public Disposable disposable;

    public void fetchFeed(Activity activity, QPhoto photo, Consumer<ImmutableMap> onUpdated, Consumer<Throwable> onError) {
        // A null photo or a null id returns at once, leaving both flags and the disposable as they
        // were and calling neither consumer.
        if (photo == null || photo.getPhotoId() == null) {
            return;
        }
        updating = true;
        updateCancelled = false;
        disposable = ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).photoInfo(photo.getPhotoId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    updating = false;
                    // A cancelled update, or an answer without a photo, calls no consumer.
                    // Otherwise a fetched photo with id "123" is handed on as the map {"123":
                    // photo}.
                    if (updateCancelled || response.mPhoto == null) {
                        return;
                    }
                    onUpdated.accept(ImmutableMap.of(response.mPhoto.getPhotoId(), response.mPhoto));
                }, error -> {
                    updating = false;
                    if (onError != null) {
                        onError.accept(error);
                    }
                });
    }
}
