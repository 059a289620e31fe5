package mvp.presenter;

import mvps.presenter.PresenterManager;

/**
 * The presenter base class under the name some pages use.
 */
public class BasePresenter extends PresenterManager {
}
