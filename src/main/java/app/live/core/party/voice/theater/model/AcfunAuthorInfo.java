package app.live.core.party.voice.theater.model;

import java.io.Serializable;

/**
 * The author of an episode known only by name (no user of this app).
 */
public class AcfunAuthorInfo implements Serializable {
    public String mAcfunAuthorName;
}
