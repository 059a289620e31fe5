package app.detail.hint;

import app.detail.page.hint.CommentHintUtils;

/** The hint of a comment input. */
public final class CommentHintHelper {
    private CommentHintHelper() {
    }

    public static String getInputHint() {
        return CommentHintUtils.getDefaultHint();
    }
}
