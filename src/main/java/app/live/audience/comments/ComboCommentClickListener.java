/*
 * Forwards each combo click to the comment presenter's sendComboComment, passing the clicked
 * LiveComboCommentView.
 */
package app.live.audience.comments;

import com.kuaishou.live.core.show.comments.combocommnet.LiveComboCommentView;

import app.live.audience.comments.combo.ComboCommentService;

/** A tap on the combo comment sends it. */
public class ComboCommentClickListener implements ComboCommentService.OnComboClickListener {
    public final LiveAudienceCommentPresenter presenter;

    public ComboCommentClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComboClick(LiveComboCommentView view) {
        // The view is passed on unchanged, so what gets sent is decided inside the presenter.
        presenter.sendComboComment(view);
    }
}
