package app.main.plugin.tag.music.event;

/**
 * A command to the tag page's music player, handed on through the page's "TagPlayerPublisher":
 * 0 play the tag's music, 1 stop, 2 resume, 3 pause.
 */
public class PlayerCommand {
    public final int command;

    public PlayerCommand(int command) {
        this.command = command;
    }
}
