package app.home.presenter;

import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import app.event.PhotoRemoveEvent;
import app.log.ClientLogger;
import lib.base.app.home.feedback.PhotoReduceListener;

/** A card was reduced for a reason chosen on its long press panel: its reason is logged and the photo leaves the feeds. */
public class ReasonReduceListener implements PhotoReduceListener {
    public final PhotoNegativeFeedbackPresenter presenter;

    public ReasonReduceListener(PhotoNegativeFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoReduced(QPhoto photo, String reason) {
        ClientLogger.logClickEvent("NEGATIVE_FEEDBACK " + reason, presenter.pageType);
        EventBus.getDefault().post(new PhotoRemoveEvent(photo));
    }
}
