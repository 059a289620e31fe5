package app.post;

import com.yxcorp.gifshow.entity.QPhoto;

import app.page.source.PageDataSource;
import app.utility.StringUtils2;

/**
 * Photos are the same item when their ids are, and the same content when equal.
 */
public class PhotoDataSource extends PageDataSource<QPhoto> {
    @Override
    public boolean areItemsTheSame(QPhoto oldItem, QPhoto newItem) {
        return StringUtils2.textEquals((CharSequence) oldItem.getPhotoId(), (CharSequence) newItem.getPhotoId());
    }

    @Override
    public boolean areContentsTheSame(QPhoto oldItem, QPhoto newItem) {
        return oldItem.equals(newItem);
    }
}
