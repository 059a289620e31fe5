package app.live.audience.comments.layout;

/**
 * The style of the room's comment lines: the classic one, or the new (GameZone) one.
 */
public abstract class CommentStyle {
    public abstract TextConfig getTextConfig();

    /** The lines' text: size and colours. */
    public static class TextConfig {
        public float textSizeSp;
        public int textColor;
        public int nameColor;
        public int backgroundColor;

        TextConfig(float textSizeSp, int textColor, int nameColor, int backgroundColor) {
            this.textSizeSp = textSizeSp;
            this.textColor = textColor;
            this.nameColor = nameColor;
            this.backgroundColor = backgroundColor;
        }
    }

    public static class Classic extends CommentStyle {
        @Override
        public TextConfig getTextConfig() {
            return new TextConfig(14, 0xFFFFFFFF, 0xFFFFD36B, 0x66000000);
        }
    }

    public static class GameZone extends CommentStyle {
        @Override
        public TextConfig getTextConfig() {
            return new TextConfig(13, 0xFFFFFFFF, 0xFF9FD8FF, 0x4D000000);
        }
    }
}
