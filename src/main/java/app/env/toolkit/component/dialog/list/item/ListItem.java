package app.env.toolkit.component.dialog.list.item;

/**
 * An item of a list dialog: its id, its text and icon (resource ids) and whether it is checked.
 */
public class ListItem {
    public final int id;
    public final int text;
    public final int icon;
    public final boolean checked;

    public ListItem(int id, int text, int icon, boolean checked) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        this.checked = checked;
    }
}
