package app.env.toolkit.component.dialog.sheet.item;

/**
 * An item of a bottom sheet: its title, icon and text color (resource ids; -1 for none).
 */
public class SheetItem {
    public final int title;
    public final int icon;
    public int textColor;

    public SheetItem(int title, int icon, int textColor) {
        this.title = title;
        this.icon = icon;
        this.textColor = textColor;
    }

    public SheetItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
