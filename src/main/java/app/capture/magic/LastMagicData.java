package app.capture.magic;

/**
 * Keeps the last data a magic effect passed through, for subscribers that come later.
 */
public class LastMagicData {
    public volatile String cachedData;

    public static final class Holder {
        public static final LastMagicData INSTANCE = new LastMagicData();
    }
}
