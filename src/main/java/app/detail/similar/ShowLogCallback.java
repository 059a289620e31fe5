/*
 * Hands each batch of strip photos that the show tracker reports as seen to the presenter's
 * logShowEvents, which does the logging; the class keeps no state of its own.
 */
package app.detail.similar;

import com.video.app.log.visibility.ItemShowTracker;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/** The strip's photos that came into view are logged shown. */
public class ShowLogCallback implements ItemShowTracker.Callback<QPhoto> {
    public final SimilarPhotoPresenter presenter;

    public ShowLogCallback(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemsShown(List<QPhoto> items) {
        presenter.logShowEvents(items);
    }
}
