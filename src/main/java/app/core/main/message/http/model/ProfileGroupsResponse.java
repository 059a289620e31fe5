package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * The groups on a user's profile.
 */
public class ProfileGroupsResponse implements Serializable {
}
