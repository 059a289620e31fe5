package app.core.main.message.http.model;

import java.io.Serializable;

/**
 * The rules a group filters join requests by.
 */
public class JoinFilterRules implements Serializable {
}
