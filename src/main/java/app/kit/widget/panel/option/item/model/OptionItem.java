package app.kit.widget.panel.option.item.model;

import app.env.toolkit.component.dialog.list.item.ListItem;

/** An option of a panel: a list item that may carry a red dot. */
public class OptionItem extends ListItem {
    public final boolean redDot;

    public OptionItem(int id, int text, int icon, boolean checked) {
        this(id, text, icon, checked, false);
    }

    public OptionItem(int id, int text, int icon, boolean checked, boolean redDot) {
        super(id, text, icon, checked);
        this.redDot = redDot;
    }
}
