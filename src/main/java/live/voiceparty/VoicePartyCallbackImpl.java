package live.voiceparty;

import android.view.View;

/** A voice party hides the nature look; when it closes, a nature look it hid shows again. */
class VoicePartyCallbackImpl implements VoicePartyCallback {
    final VoicePartyPresenter presenter;
    boolean hidNatureLook;

    VoicePartyCallbackImpl(VoicePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVoicePartyOpened() {
        hidNatureLook = presenter.panelView.getVisibility() == View.VISIBLE;
        if (hidNatureLook) {
            presenter.hideNatureLook();
        }
    }

    @Override
    public void onVoicePartyClosed() {
        if (hidNatureLook) {
            hidNatureLook = false;
            presenter.showNatureLookIfAllowed();
        }
    }
}
