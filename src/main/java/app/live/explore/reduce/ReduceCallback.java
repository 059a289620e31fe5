package app.live.explore.reduce;

import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import app.photo.event.PhotoBlockEvent;
import lib.base.app.home.feedback.PhotoReduceListener;

/** A live square card's stream reduced (a reason chosen): it leaves the lists that show it. */
class ReduceCallback implements PhotoReduceListener {
    final SimilarPhotoReducePresenter presenter;

    ReduceCallback(SimilarPhotoReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoReduced(QPhoto photo, String reason) {
        PhotoBlockEvent event = new PhotoBlockEvent(photo.mEntity, reason);
        event.id = photo.isLiveStream() ? photo.getLiveStreamId() : event.id;
        EventBus.getDefault().post(event);
    }
}
