package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * What a user needs to create a public group.
 */
public class PublicGroupCreateInfo implements Serializable {
}
