package app.mention;

import android.widget.TextView;

import app.emoji.AtFriendHandler;
import app.widget.TextDisplayHandler;

/**
 * Mentions in comments, a singleton (SingletonRegistry.get(ConfigKey.class)): while enabled, the
 * comment bars offer the @ button to mention friends; the display handler shows the mentions of a
 * text in the mention colour.
 */
public class ConfigKey {
    public boolean enabled = true;

    public TextDisplayHandler newMentionTextDisplayHandler(TextView textView) {
        TextDisplayHandler handler = new TextDisplayHandler(textView);
        handler.setDisplayFlags(TextDisplayHandler.FLAG_MENTION);
        handler.highlightColor = AtFriendHandler.MENTION_COLOR;
        return handler;
    }
}
