package live.voiceparty;

/** Asks the stream's voice party push state once the room is bound. */
class VoicePartyInitTask implements Runnable {
    final VoicePartyPresenter presenter;

    VoicePartyInitTask(VoicePartyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshStreamState();
    }
}
