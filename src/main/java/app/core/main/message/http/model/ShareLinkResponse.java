package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * A link sharing a group.
 */
public class ShareLinkResponse implements Serializable {
}
