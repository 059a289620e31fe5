package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * The live stream an author is on, if any.
 */
public class LiveInfoResponse implements Serializable {
}
