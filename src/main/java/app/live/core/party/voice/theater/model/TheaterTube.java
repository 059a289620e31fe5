package app.live.core.party.voice.theater.model;

import java.io.Serializable;

/**
 * A series (tube) that the voice party theater plays: its id, name, type and author.
 */
public class TheaterTube implements Serializable {
    public String mTubeId;
    public String mName;
    /** Who made the series. */
    public com.kwai.framework.model.user.User mAuthor;
    public int mTubeType;
}
