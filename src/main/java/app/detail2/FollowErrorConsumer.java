package app.detail2;

import io.reactivex.functions.Consumer;

import app.log.ClientLogger;

/** A follow that failed: logged; the button stays for another try. */
public class FollowErrorConsumer implements Consumer<Throwable> {
    public final PhotoInfoPresenter presenter;

    public FollowErrorConsumer(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        ClientLogger.logCustomEvent("similar_photo_follow_failed", String.valueOf(error));
    }
}
