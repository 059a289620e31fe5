package app.comment.style;

/** How a comment panel looks: emotions in its editor, the like effect, comment stamps. */
public class CommentPanelConfig {
    public final boolean emotionEnabled;
    public final boolean likeEffectEnabled;
    public final boolean stampEnabled;

    public CommentPanelConfig(boolean emotionEnabled, boolean likeEffectEnabled, boolean stampEnabled) {
        this.emotionEnabled = emotionEnabled;
        this.likeEffectEnabled = likeEffectEnabled;
        this.stampEnabled = stampEnabled;
    }
}
