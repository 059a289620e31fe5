package app.comment;

import app.config.RemoteConfig;

/** The comment pages' switches from the server's startup values. */
public final class CommentExperiments {
    private CommentExperiments() {
    }

    /** The comment panel shows no footer under its list. */
    public static boolean isFooterHidden() {
        return RemoteConfig.getBoolean("commentFooterHidden", false);
    }
}
