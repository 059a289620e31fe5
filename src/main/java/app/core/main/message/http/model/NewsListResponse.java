package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * The news of users since their timestamps.
 */
public class NewsListResponse implements Serializable {
}
