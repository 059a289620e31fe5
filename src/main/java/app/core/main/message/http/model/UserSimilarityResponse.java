package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * How alike two users are.
 */
public class UserSimilarityResponse implements Serializable {
}
