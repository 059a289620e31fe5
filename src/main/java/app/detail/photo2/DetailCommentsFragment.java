package app.detail.photo2;

import app.comment.panel.presenter.CommentHintPresenter;
import app.comment.panel.presenter.CommentSendPresenter;
import app.detail.photo.avatar.DetailPresenterFragment;
import app.recycler.presenter.CommentErrorPresenter;
import mvps.presenter.PresenterManager;

/** The comments fragment app.detail.photo2.PhotoDetailFragment's caller context offers. */
public class DetailCommentsFragment extends DetailPresenterFragment {
    /** Where the page's content moves while its comment entry is hidden. */
    public static float panelTranslationY;

    /** As the comments dialog's: a refused comment is told, and a photo that takes none says so and sends nothing. */
    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenters = super.createPresenters();
        presenters.add(new CommentErrorPresenter(this));
        presenters.add(new CommentHintPresenter());
        presenters.add(new CommentSendPresenter());
        return presenters;
    }
}
