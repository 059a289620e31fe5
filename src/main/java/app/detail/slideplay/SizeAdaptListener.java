package app.detail.slideplay;

import app.photodetail.slide.TextureSizeAdaptListener;

/** The texture was sized anew: the small window forgets the rects it shrinks from, to record them again. */
public class SizeAdaptListener implements TextureSizeAdaptListener {
    public final SmallWindowLayoutPresenter presenter;

    public SizeAdaptListener(SmallWindowLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTextureSizeAdapted() {
        presenter.textureRect.setEmpty();
        presenter.textureFrameRect.setEmpty();
        presenter.posterRect.setEmpty();
    }
}
