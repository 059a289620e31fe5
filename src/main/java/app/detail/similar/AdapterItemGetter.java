/*
 * Lets the show tracker look up the similar strip's photo at a list position by asking the
 * adapter, so each lookup gets what the adapter holds at that moment.
 */
package app.detail.similar;

import com.video.app.detail.presenter.similar.list.SimilarPhotoAdapter;
import com.video.app.log.visibility.ItemShowTracker;
import com.yxcorp.gifshow.entity.QPhoto;

/** The strip's photo at a position of its list. */
public class AdapterItemGetter implements ItemShowTracker.ItemGetter<QPhoto> {
    public final SimilarPhotoAdapter adapter;

    public AdapterItemGetter(SimilarPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public QPhoto getItem(int position) {
        // The position goes through unchecked.
        return adapter.getItem(position);
    }
}
