package app.kernel.main.detail.music.station.presenter;

/** The music sheet's channel panel: whether it is open; closing it hides it. */
public class ChannelOpenMovement {
    public boolean opened;

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }
}
