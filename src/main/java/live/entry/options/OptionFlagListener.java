package live.entry.options;

import app.live.core.entry.model.LiveEntryModel;
import app.live.util.LiveUtils;

/** The "more" button goes in as the entry expands: its panel closes. */
class OptionFlagListener implements LiveEntryModel.FlagListener {
    final LiveEntryOptionsPanel panel;

    OptionFlagListener(LiveEntryOptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFlagChanged(boolean shown) {
        if (!shown) {
            LiveUtils.dismissDialog(panel.optionDialog);
        }
    }
}
