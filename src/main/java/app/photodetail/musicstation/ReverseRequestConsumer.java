package app.photodetail.musicstation;

import io.reactivex.functions.Consumer;

/** A presenter asked the station to play its list the other way: the page starts over from its start. */
public class ReverseRequestConsumer implements Consumer<Object> {
    public final MusicStationDetailFragment fragment;

    public ReverseRequestConsumer(MusicStationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object request) {
        if (fragment.playController != null && fragment.playController.playerHolder != null) {
            fragment.playController.playerHolder.restart();
        }
    }
}
