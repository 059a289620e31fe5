package app.core.main.capture.picture.type;

/** What a picture is taken for. */
public enum TakePictureType {
    LIVE_ENTRY
}
