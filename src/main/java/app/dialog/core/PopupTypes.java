package app.dialog.core;

/**
 * How popups stand to each other.
 */
public class PopupTypes {
    /** Which other popups a popup keeps from showing with it: NOT_AGAINST excludes none. */
    public enum ExcludeType {
        NOT_AGAINST,
        EXCLUDE_ALL
    }
}
