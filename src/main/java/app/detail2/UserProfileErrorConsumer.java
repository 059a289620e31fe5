package app.detail2;

import io.reactivex.functions.Consumer;

import app.log.ClientLogger;

/** The author's profile could not be had: the header keeps its counts empty. */
public class UserProfileErrorConsumer implements Consumer<Throwable> {
    public final PhotoInfoPresenter presenter;

    public UserProfileErrorConsumer(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        ClientLogger.logCustomEvent("similar_photo_profile_failed", String.valueOf(error));
    }
}
