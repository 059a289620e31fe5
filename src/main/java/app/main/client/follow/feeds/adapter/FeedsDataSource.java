/*
 * Supplies the follow feeds list's item comparison: two photos are matched and compared through a
 * PhotoCache, any other pairing only by reference.
 */
package app.main.client.follow.feeds.adapter;

import com.yxcorp.gifshow.entity.QPhoto;

import app.page.source.PageDataSource;
import app.post.PhotoCache;

/**
 * How the follow feeds compare their items: photos as the home feeds do, other items by identity.
 */
public class FeedsDataSource extends PageDataSource<Object> {
    private final PhotoCache photos = new PhotoCache();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof QPhoto && newItem instanceof QPhoto) {
            return photos.areItemsTheSame((QPhoto) oldItem, (QPhoto) newItem);
        }
        // A photo paired with a non-photo, or two non-photos, match only when they are the same
        // object.
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof QPhoto && newItem instanceof QPhoto) {
            return photos.areContentsTheSame((QPhoto) oldItem, (QPhoto) newItem);
        }
        return oldItem == newItem;
    }
}
