package app.gallery;

import java.io.Serializable;

/**
 * What the album lets the user pick: the media type and tab types, how many items, how long a
 * video may be and the hint that says so.
 */
public class AlbumLimitOption implements Serializable {
    public final boolean showLimit;
    public final int minCount;
    public final Long maxDuration;
    public final String limitHint;
    public final int mediaType;
    public final int[] tabTypes;
    public final boolean multiSelectEnabled;

    AlbumLimitOption(Builder builder) {
        this.showLimit = builder.showLimit;
        this.minCount = builder.minCount;
        this.maxDuration = builder.maxDuration;
        this.limitHint = builder.limitHint;
        this.mediaType = builder.mediaType;
        this.tabTypes = builder.tabTypes;
        this.multiSelectEnabled = builder.multiSelectEnabled;
    }

    public static class Builder {
        public boolean showLimit;
        public int minCount;
        public Long maxDuration;
        public String limitHint;
        public int mediaType;
        public int[] tabTypes;
        public boolean multiSelectEnabled = true;

        public AlbumLimitOption build() {
            return new AlbumLimitOption(this);
        }
    }
}
