/*
 * Fills a photo card's cover, caption and author name from the injected item's photo, with an
 * empty author when the photo has no user. The item arrives through the FieldInjector returned for
 * the "injector" tag.
 */
package app.search.adapter;

import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A photo result's card: the cover, the caption and the author. */
public class SearchPhotoItemPresenter extends PresenterManager {
    @Inject
    public SearchItem item;

    @Override
    public void onBind() {
        // An item without a photo leaves the card's views as they were, which in a reused row may
        // be another item's.
        if (item.mPhoto == null) {
            return;
        }
        ((KwaiImageView) getRootView().findViewById(R.id.search_photo_cover)).bindUrls(item.mPhoto.getCoverThumbnailUrls());
        ((TextView) getRootView().findViewById(R.id.search_photo_caption)).setText(item.mPhoto.getCaption());
        ((TextView) getRootView().findViewById(R.id.search_photo_author))
                .setText(item.mPhoto.getUser() == null ? "" : item.mPhoto.getUser().getName());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
