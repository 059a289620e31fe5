package app.live.tab.capture;

/**
 * What a capture of the record page produced: its file, its length and what the page's
 * controllers added to it.
 */
public class CaptureResult {
    public final String path;
    public final long durationMs;

    public CaptureResult(Builder builder) {
        this.path = builder.path;
        this.durationMs = builder.durationMs;
    }

    public static class Builder {
        public String path;
        public long durationMs;

        public CaptureResult build() {
            return new CaptureResult(this);
        }
    }
}
