package nearby.topic.home;

/**
 * The kind of a nearby topic tab.
 */
public enum Kind {
}
