package app.live.core.show.module.comments.render;

import app.live.core.show.common.comment.item.CommentItemConfig;
import app.live.core.show.common.comment.item.CommentItemTheme;

/** The chat lines' default style: the comment area's theme. */
public class DefaultStyleProvider {
    public CommentItemConfig getStyle() {
        CommentItemConfig config = new CommentItemConfig();
        config.theme = new CommentItemTheme();
        return config;
    }
}
