package feed.share.card;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.GameSwipeHintPresenter;

/** A card's share: from which activity, of which photo and page, and the card's event bus toggle. */
class PhotoShareParams {
    /** Turns the card's hearing of take-same events on or off. */
    interface EventBusToggle {
        void setEnabled(boolean enabled);
    }

    final GifshowActivity activity;
    final QPhoto photo;
    final GameSwipeHintPresenter shareController;
    final int pageId;
    final EventBusToggle eventBusToggle;

    PhotoShareParams(GifshowActivity activity, QPhoto photo, GameSwipeHintPresenter shareController, int pageId,
            EventBusToggle eventBusToggle) {
        this.activity = activity;
        this.photo = photo;
        this.shareController = shareController;
        this.pageId = pageId;
        this.eventBusToggle = eventBusToggle;
    }
}
