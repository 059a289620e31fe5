package app.share.builder.pic;

/** A share's picture. */
public class PicShareModel {
    /** Told when a picture for a share is ready, or failed. */
    public interface PicCallback {
        void onPicReady(String path);

        default void onPicFailed(Throwable error) {
        }
    }
}
