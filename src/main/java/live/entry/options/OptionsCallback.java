package live.entry.options;

import java.util.List;

import app.kit.widget.panel.option.item.model.OptionItem;
import app.live.core.common.widget.dialog.SwitchChange;

/** An option's switch turned: the panel applies it. */
class OptionsCallback {
    final LiveEntryOptionsPanel panel;
    final List<OptionItem> items;

    OptionsCallback(LiveEntryOptionsPanel panel, List<OptionItem> items) {
        this.panel = panel;
        this.items = items;
    }

    void onOptionChanged(OptionItem item, boolean checked) {
        SwitchChange change = new SwitchChange(checked);
        if (item.id == 5) {
            panel.onFlameSwitchChanged(null, checked, change);
            panel.postTuhaoOfflineEvent(change);
        } else if (item.id == 11) {
            panel.onVoiceCommentSwitchChanged(null, checked, change);
        } else {
            panel.refreshSettings(change);
        }
    }
}
