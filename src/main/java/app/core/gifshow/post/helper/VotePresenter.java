package app.core.gifshow.post.helper;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import mvp.presenter.BasePresenter;

/** The vote stickers of a draft, read at the frame size the draft is shown at. */
public class VotePresenter extends BasePresenter {
    public final int width;
    public final int height;
    @Inject("VOTE_DRAFT")
    public Object voteDraft;

    public VotePresenter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : super.getObjectByTag(tag);
    }
}
