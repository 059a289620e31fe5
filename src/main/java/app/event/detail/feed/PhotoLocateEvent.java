package app.event.detail.feed;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Points out a photo in the feed list it came from (by the list fragment's hash code): the
 * photo, or its position when the photo is no longer there.
 */
public class PhotoLocateEvent {
    public final int fragmentHashCode;
    @Nullable
    public final QPhoto photo;
    public final int position;

    public PhotoLocateEvent(int fragmentHashCode, @Nullable QPhoto photo, int position) {
        this.fragmentHashCode = fragmentHashCode;
        this.photo = photo;
        this.position = position;
    }
}
