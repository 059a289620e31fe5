package mvp.presenter;

import app.inject.core.mvps.model.presenter.PresenterInner;
import mvps.presenter.PresenterManager;

/**
 * The presenter base class under the name some pages use.
 */
public class BasePresenter extends PresenterManager {
    /** This presenter's injection, for code that injects it by hand. */
    public final PresenterInner inner = new PresenterInner(this);
    /** Whether the presenter's views are bound from its view when it is created. */
    public boolean autoBindViews = true;

    /** Binding, under the name ad item presenters use. */
    @Override
    public void onBind() {
        bindSplashAd();
    }

    @Override
    public void onUnbind() {
        unbindSplashAd();
    }

    public void bindSplashAd() {
    }

    public void unbindSplashAd() {
    }

    /** The view an ad item's action bar goes in; none by default. */
    public android.view.View getActionBarParent() {
        return null;
    }
}
