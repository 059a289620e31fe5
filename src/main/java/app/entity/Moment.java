package app.entity;

import java.io.Serializable;

/**
 * A user's moment (a short status post).
 */
public class Moment implements Serializable {
}
