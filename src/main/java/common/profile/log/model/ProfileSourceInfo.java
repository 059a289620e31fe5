package common.profile.log.model;

import java.io.Serializable;

/** Where a profile was opened from, for its logs. */
public class ProfileSourceInfo implements Serializable {
    public int source;
}
