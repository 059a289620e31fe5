package app.experiment;

import java.io.Serializable;

/**
 * One experiment's value for this user, as the config server sends it.
 */
public class ABConfig implements Serializable {
}
