/*
 * Dismisses the presenter's cached dialog when the entry flag turns off; the flag turning on does
 * nothing.
 */
package live.entry.status;

import app.live.core.entry.model.LiveEntryModel;
import app.live.util.LiveUtils;

/** The cover entry went away: its guide dialog closes. */
class FlagListenerImpl implements LiveEntryModel.FlagListener {
    final LiveEntryStatusPresenter presenter;

    FlagListenerImpl(LiveEntryStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFlagChanged(boolean shown) {
        if (!shown) {
            // Reads the field at call time, so whichever dialog is cached at that moment is the
            // one closed.
            LiveUtils.dismissDialog(presenter.cachedDialog);
        }
    }
}
