package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * The user's settings of a group.
 */
public class UserGroupSetting implements Serializable {
}
