/*
 * When created, makes the back button in its root view finish the hosting activity.
 */
package app.acquaintance.page.presenter;

import android.view.View;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/**
 * The acquaintance page's back button closes it.
 */
public class AcquaintanceBackPresenter extends PresenterManager {
    @Override
    public void onCreate() {
        View back = getRootView().findViewById(R.id.simple_close_back);
        // A layout without the back button gets no listener.
        if (back != null) {
            back.setOnClickListener(v -> {
                // getActivity can return null by the time the tap arrives.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
    }
}
