/*
 * Forwards each lifecycle event the page emits to the edit preview presenter, so the presenter
 * decides how the preview reacts to resumes and pauses.
 */
package kuaishan.edit.preview;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;

/**
 * The page's resumes and pauses reach the preview.
 */
public class ActivityEventConsumer implements Consumer<ActivityEvent> {
    public final EditPreviewPresenter presenter;

    public ActivityEventConsumer(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ActivityEvent event) throws Exception {
        presenter.onActivityEvent(event);
    }
}
