package live.entry.options;

import java.util.List;

import app.kit.widget.panel.option.item.model.OptionItem;

/** The options a panel shows and who hears their taps. */
class OptionItemsHolder {
    List<OptionItem> items;
    OptionsCallback callback;
}
