package app.env.toolkit.component.dialog.list.item;

/**
 * An item of a list dialog: its text, its icon and its text color (resource ids) and whether it
 * is checked.
 */
public class ListItem {
    public final int text;
    public final int icon;
    public final int textColor;
    public final boolean checked;

    public ListItem(int text, int icon, int textColor, boolean checked) {
        this.text = text;
        this.icon = icon;
        this.textColor = textColor;
        this.checked = checked;
    }
}
