package gamezone.tube;

/**
 * An episode of a program was watched: the program's cards open at it next time.
 */
public class ProgramEpisodeEvent {
    public final String programId;
    public final long episodeNumber;

    public ProgramEpisodeEvent(String programId, long episodeNumber) {
        this.programId = programId;
        this.episodeNumber = episodeNumber;
    }
}
