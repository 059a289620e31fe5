package app.detail.slide.sidebar;

import android.app.Activity;
import android.view.View;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/**
 * The back button of a photo's page: shown once joined (a slide page's layout hides it), a tap leaves the page as
 * the system back does.
 */
public class PhotoBackPresenter extends PresenterManager {
    public View backButton;

    @Override
    public void doBindView(View view) {
        backButton = view.findViewById(R.id.back_button);
    }

    @Override
    public void onBind() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(v -> {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            });
        }
    }
}
