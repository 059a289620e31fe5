package live.cover.presenter2;

import live.entry.voiceparty.VoicePartyEntry;

/** A new voice party mode renames the start button. */
class VoicePartyChangeListener implements VoicePartyEntry.Listener {
    final LiveEntryShowCoverPresenter presenter;

    VoicePartyChangeListener(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onModeChanged(String modeName) {
        presenter.updateLiveStartText();
    }
}
