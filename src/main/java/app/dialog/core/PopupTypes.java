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

    /** Makes a popup's view and hears it go (a popup's OnViewStateCallback). */
    public interface ViewStateCallback extends app.popup.PopupInterface.OnViewStateCallback {
    }
}
