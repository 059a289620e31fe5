package app.live.core.party.voice.theater.model;

import java.io.Serializable;

/**
 * A series (tube) that the voice party theater plays: its name and type.
 */
public class TheaterTube implements Serializable {
    public String mName;
    public int mTubeType;
}
