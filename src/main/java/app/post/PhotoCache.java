/*
 * Both checks read only the two photos' ids and meta fields, and nothing is kept between calls.
 */
package app.post;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.Objects;

import app.page.source.PageDataSource;

/**
 * How a feed list compares its photos: the same photo by id; unchanged while its counts and
 * like state are.
 */
public class PhotoCache extends PageDataSource<QPhoto> {
    @Override
    public boolean areItemsTheSame(QPhoto oldItem, QPhoto newItem) {
        // Objects.equals treats two null ids as equal, so a live item without a photo id matches
        // another on its stream id alone.
        return Objects.equals(oldItem.getPhotoId(), newItem.getPhotoId())
                && Objects.equals(oldItem.getLiveStreamId(), newItem.getLiveStreamId());
    }

    @Override
    public boolean areContentsTheSame(QPhoto oldItem, QPhoto newItem) {
        if (oldItem == newItem) {
            return true;
        }
        if (oldItem.getPhotoMeta() == null || newItem.getPhotoMeta() == null) {
            // When either side lacks meta, the contents match only if both lack it.
            return oldItem.getPhotoMeta() == newItem.getPhotoMeta();
        }
        // Any other meta field can differ without the row counting as changed.
        return oldItem.getPhotoMeta().mLikeCount == newItem.getPhotoMeta().mLikeCount
                && oldItem.getPhotoMeta().mLiked == newItem.getPhotoMeta().mLiked
                && oldItem.getPhotoMeta().mCommentCount == newItem.getPhotoMeta().mCommentCount;
    }
}
