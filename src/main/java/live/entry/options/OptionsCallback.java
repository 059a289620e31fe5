/*
 * Routes one switch toggle by item id. Id 5 goes to the panel's flame handler followed by an event
 * post, and id 11 goes to the voice comment handler. Every other id refreshes the panel's
 * settings, and ids 0, 1, 12 and 22 first store the new value.
 */
package live.entry.options;

import java.util.List;

import app.kit.widget.panel.option.item.model.OptionItem;
import app.live.core.common.widget.dialog.SwitchChange;
import app.live.core.flame.entry.FlameConfig;

/** An option's switch turned: the panel keeps and applies it. */
class OptionsCallback {
    final LiveEntryOptionsPanel panel;
    final List<OptionItem> items;

    OptionsCallback(LiveEntryOptionsPanel panel, List<OptionItem> items) {
        this.panel = panel;
        this.items = items;
    }

    void onOptionChanged(OptionItem item, boolean checked) {
        // One SwitchChange is made per toggle and shared by every call below.
        SwitchChange change = new SwitchChange(checked);
        if (item.id == 5) {
            panel.onFlameSwitchChanged(null, checked, change);
            panel.postTuhaoOfflineEvent(change);
        } else if (item.id == 11) {
            // Ids 5 and 11 do not reach refreshSettings.
            panel.onVoiceCommentSwitchChanged(null, checked, change);
        } else {
            // the switch's value is kept, so the panel shows it checked as it was left
            if (item.id == 0) {
                panel.optionState.mirrorEnabled = checked;
            } else if (item.id == 1) {
                panel.optionState.giftEffectEnabled = checked;
            } else if (item.id == 12) {
                panel.entryModel.extraState.checked = checked;
            } else if (item.id == 22) {
                // Checked maps to OPEN_FLAME_SELECTED, and unchecked maps to OPEN.
                panel.entryModel.flameStatus.status = checked ? FlameConfig.FlameStatus.OPEN_FLAME_SELECTED : FlameConfig.FlameStatus.OPEN;
            }
            // Runs for any id other than 5 and 11, including ids that have no stored field.
            panel.refreshSettings(change);
        }
    }
}
