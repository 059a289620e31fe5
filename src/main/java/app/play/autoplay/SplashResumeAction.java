package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** Resumes the card player once the splash is gone. */
public class SplashResumeAction implements AutoPlayManagerWrapper.Action {
    public static final SplashResumeAction INSTANCE = new SplashResumeAction();

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        AutoPlayCardPresenter.resumeAfterSplash(manager);
    }
}
