package app.music.rank.event;

/** A rank of the music rank board came into view (its rows may play). */
public class CameraEvent {
    public final Long rankId;

    public CameraEvent(Long rankId) {
        this.rankId = rankId;
    }
}
