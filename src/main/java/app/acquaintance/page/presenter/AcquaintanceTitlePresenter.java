/*
 * Sets the acquaintance title on the root view's close action bar when the presenter binds.
 */
package app.acquaintance.page.presenter;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import mvps.presenter.PresenterManager;

/**
 * The acquaintance page's title in its action bar.
 */
public class AcquaintanceTitlePresenter extends PresenterManager {
    @Override
    public void onBind() {
        KwaiActionBar actionBar = getRootView().findViewById(R.id.simple_close_action_bar);
        // A root view without that action bar stays untitled instead of throwing.
        if (actionBar != null) {
            actionBar.setTitle(R.string.acquaintance_title);
        }
    }
}
