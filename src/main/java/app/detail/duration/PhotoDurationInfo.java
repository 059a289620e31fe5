package app.detail.duration;

import com.google.gson.annotations.SerializedName;

/** A photo's duration (ms), as sent to the server. */
public class PhotoDurationInfo {
    @SerializedName("photoDuration")
    public long mPhotoDuration;

    public PhotoDurationInfo(Long photoDuration) {
        if (photoDuration != null) {
            mPhotoDuration = photoDuration;
        }
    }
}
