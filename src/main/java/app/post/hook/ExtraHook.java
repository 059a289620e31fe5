package app.post.hook;

/**
 * A hook a camera part adds to what the record page saves.
 */
public class ExtraHook {
}
