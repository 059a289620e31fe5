package app.kernel.main.detail.music.item;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;

/** A song of a music sheet: its photo, and the song's name as the sheet lists it. */
public class MusicItem {
    public final QPhoto photo;

    public MusicItem(BaseFeed feed) {
        this.photo = new QPhoto(feed);
    }

    /** The song's name: the photo's music, else its caption. */
    public String getName() {
        if (photo.getMusic() != null && photo.getMusic().mName != null) {
            return photo.getMusic().mName;
        }
        return photo.getCaption();
    }
}
