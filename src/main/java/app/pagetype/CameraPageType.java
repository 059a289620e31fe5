/*
 * Pairs each camera page kind with the record type it records for, and maps a record type back to
 * its kind.
 */
package app.pagetype;

import app.live.tab.icon.RecordType;

/**
 * The kind of camera page: what it records for.
 */
public enum CameraPageType {
    VIDEO(RecordType.VIDEO),
    PHOTO(RecordType.PHOTO),
    LIVE(RecordType.LIVE),
    LIVE_COVER(RecordType.LIVE_COVER);

    public final RecordType recordType;

    CameraPageType(RecordType recordType) {
        this.recordType = recordType;
    }

    public static CameraPageType of(RecordType recordType) {
        for (CameraPageType type : values()) {
            if (type.recordType == recordType) {
                return type;
            }
        }
        // An unmatched or null record type falls back to VIDEO.
        return VIDEO;
    }
}
