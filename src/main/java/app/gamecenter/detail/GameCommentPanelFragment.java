package app.gamecenter.detail;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;

/**
 * The comment panel of a game video: it slides down out of view when hidden.
 */
public class GameCommentPanelFragment extends CommentsPanelFragment {
    /** Slides the panel down out of view, then runs the callback. */
    public void hidePanel(Runnable onHidden) {
        if (getView() == null) {
            onHidden.run();
            return;
        }
        getView().animate().translationY(getView().getHeight()).setDuration(200).withEndAction(onHidden).start();
    }
}
