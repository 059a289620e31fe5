package app.core.gifshow.photo.id;

/** The id a work being made will be posted under. */
public class PhotoIdHolder {
    private final long mId;

    public PhotoIdHolder(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
}
