package app.main.feature.memory;

/**
 * What the memory album's download has gathered: the season, its caption and icon.
 */
public class MemoryDownloadData {
    public String mSeasonAlbumMark;
    public String mCaption;
    public String mIconPath;

    public void reset() {
        mSeasonAlbumMark = null;
        mCaption = null;
        mIconPath = null;
    }

    @Override
    public String toString() {
        return "MemoryDownloadData{mSeasonAlbumMark=" + mSeasonAlbumMark + ", mCaption=" + mCaption
                + ", mIconPath=" + mIconPath + "}";
    }
}
