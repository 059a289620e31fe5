package app.framework.presenter.core.base;

import android.view.View;

import mvps.presenter.PresenterManager;

/**
 * A presenter over one view of its root (its target view, the root unless it says otherwise);
 * autoBindView says whether the view is bound for it. onDetach runs when it leaves its page.
 */
public class ViewPresenter extends PresenterManager {
    public boolean autoBindView = true;

    public View getTargetView() {
        return getRootView();
    }

    public void onDetach() {
    }

    @Override
    public void onDestroy() {
        onDetach();
    }
}
