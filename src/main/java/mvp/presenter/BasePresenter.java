package mvp.presenter;

import app.inject.core.mvps.model.presenter.PresenterInner;
import mvps.presenter.PresenterManager;

/**
 * The presenter base class under the name some pages use.
 */
public class BasePresenter extends PresenterManager {
    /** This presenter's injection, for code that injects it by hand. */
    public final PresenterInner inner = new PresenterInner(this);
}
