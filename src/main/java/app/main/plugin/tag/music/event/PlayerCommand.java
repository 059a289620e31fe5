package app.main.plugin.tag.music.event;

/**
 * A command to the tag page's music player, handed on through the page's "TagPlayerPublisher":
 * 0 play the tag's music, 1 stop, 2 resume, 3 pause.
 */
public class PlayerCommand {
    public final int command;
    /** The command under the name the music page's player reads. */
    public final int type;

    public PlayerCommand(int command) {
        this.command = command;
        this.type = command;
    }
}
