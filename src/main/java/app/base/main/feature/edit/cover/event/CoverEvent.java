package app.base.main.feature.edit.cover.event;

import app.base.main.media.cover.CoverInfo;

/** Posted when the cover is set (or taken away: null). */
public class CoverEvent {
    public final CoverInfo coverInfo;

    public CoverEvent(CoverInfo coverInfo) {
        this.coverInfo = coverInfo;
    }
}
