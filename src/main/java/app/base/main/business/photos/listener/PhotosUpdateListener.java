package app.base.main.business.photos.listener;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.Set;

/** Hears the photos checked on an @-photo page change. */
public interface PhotosUpdateListener {
    void onPhotosUpdate(Set<QPhoto> checkedPhotos);
}
