package app.core.travel.feed;

import app.core.base.model.PhotoItem;
import app.page.source.PageDataSource;

/**
 * How the POI page's cards compare: the same photo is the same card (folded cards, with no photo,
 * only as the same object), shown unchanged while its like count is.
 */
public class PoiPresenterFactory extends PageDataSource<PhotoItem> {
    @Override
    public boolean areItemsTheSame(PhotoItem oldItem, PhotoItem newItem) {
        if (oldItem.photo == null || newItem.photo == null) {
            return oldItem == newItem;
        }
        return oldItem.photo.getPhotoId().equals(newItem.photo.getPhotoId());
    }

    @Override
    public boolean areContentsTheSame(PhotoItem oldItem, PhotoItem newItem) {
        return oldItem.photo == null || newItem.photo == null
                ? oldItem == newItem : oldItem.photo.numberOfLike() == newItem.photo.numberOfLike();
    }
}
