package lib.mvps.core.api.presenter;

import mvps.presenter.PresenterManager;

/**
 * The presenter base class under the name some pages use.
 */
public class Presenter extends PresenterManager {
    /** The view a presenter's popups are anchored to; none by default. */
    public android.view.View getAnchorView() {
        return null;
    }
}
