package detail.comment.panel;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

import app.media.PlayerSession;

/** The comments a slide page shows in its panel, with the session of the player under the panel (none until one is given). */
public class PanelCommentContext extends CommentsPanelFragment {
    @Nullable
    public PlayerSession playerSession;
}
