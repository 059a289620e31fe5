package app.music.event;

/**
 * Posted when a music tag page starts playing a song, so that every other player of the page
 * stops. source (and its alias type) names the poster; musicId the song that plays.
 */
public class MusicTagEvent {
    public final String source;
    public final String type;
    public final String musicId;
    public final int position;

    public MusicTagEvent(String source) {
        this(source, 0);
    }

    public MusicTagEvent(String musicId, int position) {
        this.source = this.type = this.musicId = musicId;
        this.position = position;
    }
}
