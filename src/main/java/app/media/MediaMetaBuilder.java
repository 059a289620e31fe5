/*
 * Collects a cover's log fields in public, mutable fields. build passes itself to MediaMeta, whose
 * constructor copies each one into a final field.
 */
package app.media;

/** Builds a cover's MediaMeta. */
public class MediaMetaBuilder {
    public CoverSource source;
    public String url;
    public String photoId;
    public String anchorPath;
    public boolean isAd;
    public String sourceInfo;
    public String feedType;

    public MediaMeta build() {
        return new MediaMeta(this);
    }
}
