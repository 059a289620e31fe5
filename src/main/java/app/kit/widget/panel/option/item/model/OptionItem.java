package app.kit.widget.panel.option.item.model;

/** An option of a panel: its id, its text and icon (resource ids), whether it is checked, a red dot. */
public class OptionItem {
    public final int id;
    public final int text;
    public final int icon;
    public final boolean checked;
    public final boolean redDot;

    public OptionItem(int id, int text, int icon, boolean checked) {
        this(id, text, icon, checked, false);
    }

    public OptionItem(int id, int text, int icon, boolean checked, boolean redDot) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        this.checked = checked;
        this.redDot = redDot;
    }
}
