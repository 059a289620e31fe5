/*
 * Runs once the workspace draft is ready: it clears the presenter's navigation flag and, when an
 * edit intent was supplied, starts the edit page from the given activity.
 */
package kuaishan.edit.preview;

import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.edit.draft.core.event.RecordStateEvent;
import io.reactivex.functions.Consumer;

/**
 * The workspace is built: the edit page opens on it (when the app has one).
 */
public class EditIntentConsumer implements Consumer<RecordStateEvent> {
    public final EditPreviewPresenter presenter;
    public final GifshowActivity activity;
    public final Intent editIntent;

    public EditIntentConsumer(EditPreviewPresenter presenter, GifshowActivity activity, Intent editIntent) {
        this.presenter = presenter;
        this.activity = activity;
        this.editIntent = editIntent;
    }

    @Override
    public void accept(RecordStateEvent draft) {
        // The flag is cleared before the null check, so it is reset even when no edit page opens.
        presenter.mIsNavigating = false;
        if (editIntent != null) {
            activity.startActivity(editIntent);
        }
    }
}
