package app.detail;

/**
 * The segment of an exp tag that may carry the "$s" marker: where it starts and ends in the tag,
 * and whether it already ends with the marker.
 */
public class ExpTagSegment {
    public final String raw;
    public final int start;
    public final int end;
    public final boolean hasMarker;

    public ExpTagSegment(String raw, int start, int end, boolean hasMarker) {
        this.raw = raw;
        this.start = start;
        this.end = end;
        this.hasMarker = hasMarker;
    }
}
