package app.framework.common.view.model;

import java.io.Serializable;

/**
 * A user as a view shows them.
 */
public class UserViewModel implements Serializable {
}
