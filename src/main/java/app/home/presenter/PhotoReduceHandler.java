package app.home.presenter;

import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import app.event.PhotoRemoveEvent;
import app.log.ClientLogger;
import lib.base.app.home.feedback.PhotoReduceListener;

/**
 * A photo reduced from its card: its reason is logged and the photo leaves the feeds.
 */
public class PhotoReduceHandler implements PhotoReduceListener {
    public final PhotoReducePresenter presenter;

    public PhotoReduceHandler(PhotoReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoReduced(QPhoto photo, String reason) {
        ClientLogger.logClickEvent("REDUCE_SIMILAR_PHOTO " + reason, 1);
        EventBus.getDefault().post(new PhotoRemoveEvent(photo));
    }
}
