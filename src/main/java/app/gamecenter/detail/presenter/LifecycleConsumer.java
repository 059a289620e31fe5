/*
 * Forwards each activity lifecycle event it receives to the last-frame presenter's handler; any
 * exception the handler throws propagates back to the emitting stream.
 */
package app.gamecenter.detail.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;

/**
 * Hands the activity's lifecycle events to the last-frame presenter.
 */
public class LifecycleConsumer implements Consumer<ActivityEvent> {
    public final GamePhotoLastFramePresenter presenter;

    public LifecycleConsumer(GamePhotoLastFramePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ActivityEvent event) throws Exception {
        presenter.onLifecycleEvent(event);
    }
}
