package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * A piece of news between two users.
 */
public class NewsDetailResponse implements Serializable {
}
