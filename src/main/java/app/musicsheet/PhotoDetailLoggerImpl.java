package app.musicsheet;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

/** A music sheet page's detail logger, for its photo. */
public class PhotoDetailLoggerImpl extends PhotoDetailLogger {
    public final QPhoto photo;

    public PhotoDetailLoggerImpl(QPhoto photo) {
        this.photo = photo;
        setBaseFeed(photo != null ? photo.mEntity : null);
    }
}
