/*
 * Logs a page-show event with the acquaintance page's card id when the presenter binds.
 * setFragment must run first to take the fragment from the caller context, and onBind then reads
 * its cardId.
 */
package app.acquaintance.page.presenter;

import app.acquaintance.page.AcquaintanceFragment;
import app.acquaintance.page.AcquaintanceLogger;
import app.inject.context.CallerContext;
import mvps.presenter.PresenterManager;

/**
 * Logs the acquaintance page shown, with its card id.
 */
public class AcquaintanceLogPresenter extends PresenterManager {
    public AcquaintanceFragment fragment;

    @Override
    public void setFragment(CallerContext context) {
        fragment = (AcquaintanceFragment) context.get(AcquaintanceFragment.class);
    }

    @Override
    public void onBind() {
        // setFragment leaves this null when the context holds no fragment, and binding then logs
        // nothing.
        if (fragment != null) {
            AcquaintanceLogger.logPageShow(fragment.cardId);
        }
    }
}
