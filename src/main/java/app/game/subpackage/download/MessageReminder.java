package app.game.subpackage.download;

import app.core.main.game.sogame.EventSerializer;

/**
 * Shows the mini-game engine's reminders to the player.
 */
public class MessageReminder {
    public void remind(String message) {
        EventSerializer.showToast(message);
    }
}
