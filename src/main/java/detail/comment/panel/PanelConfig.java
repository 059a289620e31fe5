package detail.comment.panel;

import app.comment.style.CommentPanelConfig;

/** The detail comment panel's look, from its CommentConfig. */
public class PanelConfig extends CommentPanelConfig {
    public PanelConfig(boolean emotionEnabled, boolean likeEffectEnabled, boolean stampEnabled) {
        super(emotionEnabled, likeEffectEnabled, stampEnabled);
    }
}
