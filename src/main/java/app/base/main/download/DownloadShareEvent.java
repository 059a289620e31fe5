package app.base.main.download;

import com.yxcorp.gifshow.entity.QPhoto;

/**
 * A photo downloaded to be shared: the activity that asked for it, the photo and the file it was
 * saved to.
 */
public class DownloadShareEvent {
    public final int activityHashCode;
    public final QPhoto photo;
    public final String filePath;

    public DownloadShareEvent(int activityHashCode, QPhoto photo, String filePath) {
        this.activityHashCode = activityHashCode;
        this.photo = photo;
        this.filePath = filePath;
    }
}
