package app.live.audience.comments.render;

import app.live.audience.comments.layout.CommentStyle;
import app.live.core.show.common.comment.item.CommentItemConfig;
import app.live.core.show.common.comment.item.CommentItemTheme;

/**
 * What the comment renderers draw with: the style, its text style and the layout helper.
 */
public class CommentRenderContext {
    public CommentLayoutHelper layoutHelper;
    public CommentStyle style;
    public CommentItemConfig textStyle;

    /** The comment lines' theme of the style's text. */
    public static CommentItemConfig buildTextStyle(CommentStyle.TextConfig textConfig) {
        CommentItemConfig config = new CommentItemConfig();
        config.theme = new CommentItemTheme();
        config.theme.textSizeSp = textConfig.textSizeSp;
        config.theme.textColor = textConfig.textColor;
        config.theme.nameColor = textConfig.nameColor;
        config.theme.backgroundColor = textConfig.backgroundColor;
        return config;
    }
}
