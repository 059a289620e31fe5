package app.env.toolkit.component.dialog.list.item;

import app.kit.widget.panel.option.item.model.OptionItem;

/**
 * An item of a list dialog: the options panel's item (its id, text and icon resource ids and
 * whether it is checked) under the name CommonHelper.addItemToList gives it.
 */
public class ListItem extends OptionItem {
    public ListItem(int id, int text, int icon, boolean checked) {
        super(id, text, icon, checked);
    }
}
