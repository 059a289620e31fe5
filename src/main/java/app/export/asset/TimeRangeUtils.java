package app.export.asset;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public final class TimeRangeUtils {
    private TimeRangeUtils() {
    }

    /**
     * The editor's time range of a slot's range; null without one.
     */
    public static EditorSdk2.TimeRange toTimeRange(ExportAsset.Range range) {
        if (range == null) {
            return null;
        }
        EditorSdk2.TimeRange timeRange = new EditorSdk2.TimeRange();
        timeRange.duration = range.duration;
        return timeRange;
    }
}
