package app.feature.social.model.param;

import java.io.Serializable;

/**
 * Where a profile was opened from, carried with its launch.
 */
public class ProfileSourceParam implements Serializable {
    public String source;
}
