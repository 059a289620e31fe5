package app.live.core.config.model;

import java.io.Serializable;

/**
 * The server's settings of the share highlights: how many a day and a stream, and how far apart.
 */
public class ShareHighlightConfig implements Serializable {
    public int mMaxShowCountInOneDay = 3;
    public int mMaxShowCountInOneStream = 1;
    public long mMinShowIntervalMs = 60000;
    public int mMinInteractionCount = 1;
}
