package app.framework.ui.kit.widget.popup.item;

/**
 * The secondary (cancel) entry of a popup dialog's default items.
 */
public class DefaultSecondaryItem {
}
