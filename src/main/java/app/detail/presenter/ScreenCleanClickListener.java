package app.detail.presenter;

import android.view.View;

/** A tap on the screen-clean button plays or pauses the photo. */
public class ScreenCleanClickListener implements View.OnClickListener {
    private final PlayerControlPresenter presenter;

    public ScreenCleanClickListener(PlayerControlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onScreenCleanClick(view);
    }
}
