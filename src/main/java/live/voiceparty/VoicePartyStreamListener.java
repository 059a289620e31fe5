package live.voiceparty;

import io.reactivex.functions.Consumer;

/** A voice party push request failed: it is logged; the state stays as asked. */
class VoicePartyStreamListener implements Consumer<Throwable> {
    final VoicePartyPresenter presenter;

    VoicePartyStreamListener(VoicePartyPresenter presenter, Object unused) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        android.util.Log.w("VoicePartyPresenter", "voice party push " + presenter.state + " failed", error);
    }
}
