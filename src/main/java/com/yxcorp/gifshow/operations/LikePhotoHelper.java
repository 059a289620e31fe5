package com.yxcorp.gifshow.operations;

import app.event.PhotoUpdateEvent;
import app.feed.LikeEvent;
import app.network.ResponseMapper;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.model.response.LikeResponse;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

/**
 * Likes a photo, or takes the like back, through the app's API. The answer sets the photo's meta
 * (liked, like count), which tells its observers and its copies on other pages; then LikeEvent and
 * PhotoUpdateEvent are posted.
 */
public class LikePhotoHelper {
    private final QPhoto mPhoto;

    public LikePhotoHelper(QPhoto photo, String page, String extra) {
        mPhoto = photo;
    }

    public void likePhoto(GifshowActivity activity, boolean fromDoubleTap, boolean silent) {
        send(false).subscribe(photo -> { }, error -> ExceptionHandler.handleException(activity, error));
    }

    public void unlikePhoto(GifshowActivity activity, Runnable onDone) {
        send(true).subscribe(photo -> {
            if (onDone != null) {
                onDone.run();
            }
        }, error -> ExceptionHandler.handleException(activity, error));
    }

    /** Sends the like (or its cancel) and applies the answer to the photo. */
    public Observable<QPhoto> send(boolean cancel) {
        KwaiApiService api = RetrofitInitModule.create(KwaiApiService.class);
        return ResponseMapper.unwrap(api.likePhoto(mPhoto.getPhotoId(), cancel)).map(this::apply);
    }

    private QPhoto apply(LikeResponse response) {
        PhotoMeta meta = mPhoto.getPhotoMeta();
        if (meta != null) {
            meta.mLiked = response.mLiked;
            meta.mLikeCount = response.mLikeCount;
            meta.notifyChanged();
            meta.fireSync();
        }
        EventBus.getDefault().post(new LikeEvent(mPhoto));
        EventBus.getDefault().post(new PhotoUpdateEvent(mPhoto));
        return mPhoto;
    }
}
