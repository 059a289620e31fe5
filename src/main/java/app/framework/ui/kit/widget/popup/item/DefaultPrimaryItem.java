package app.framework.ui.kit.widget.popup.item;

/**
 * The primary (confirm) entry of a popup dialog's default items.
 */
public class DefaultPrimaryItem {
}
