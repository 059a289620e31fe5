package app.export.asset;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * The slot of a template a media file is exported into: its size, the part of the file it
 * takes (in seconds) and the magic face it is made with.
 */
public class ExportAsset {
    public int assetWidth;
    public int assetHeight;
    public Range timeRange;
    public EditorSdk2.WesterosFaceMagicParam faceMagicParam;

    public static class Range {
        public double start;
        public double duration;

        public Range(double start, double duration) {
            this.start = start;
            this.duration = duration;
        }
    }
}
