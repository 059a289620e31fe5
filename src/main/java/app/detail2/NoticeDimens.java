package app.detail2;

import app.post.ResourceHelper;

/** The comment notice bar's size. */
public final class NoticeDimens {
    public static final int barHeight = ResourceHelper.dpToPx(40f);

    private NoticeDimens() {
    }
}
