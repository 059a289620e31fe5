/*
 * Forwards every feature on/off change, with its key, to the presenter's onVoicePartyChanged,
 * without any filtering by feature key here.
 */
package live.voiceparty;

import live.base.feature.FeatureStateManager;

/** The room's voice party feature went on or off. */
class FeatureChangeListener implements FeatureStateManager.Listener {
    final VoicePartyPresenter presenter;

    FeatureChangeListener(VoicePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFeatureStateChanged(FeatureStateManager.FeatureKey feature, boolean on) {
        presenter.onVoicePartyChanged(feature, on);
    }
}
