package app.detail.share;

import app.core.main.touch.ScreenTouchListener;

/** The share guide's place among the page's screen touch listeners (it takes the defaults). */
public class PhotoShareGuidePresenter$ScreenShotListener implements ScreenTouchListener {
    public final PhotoShareGuidePresenter presenter;

    public PhotoShareGuidePresenter$ScreenShotListener(PhotoShareGuidePresenter presenter, Object unused) {
        this.presenter = presenter;
    }
}
