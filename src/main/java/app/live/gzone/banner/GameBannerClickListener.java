package app.live.gzone.banner;

import android.view.View;

/**
 * A tap on a promoted game's download button.
 */
public class GameBannerClickListener implements View.OnClickListener {
    public final GameBannerPresenter presenter;

    public GameBannerClickListener(GameBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onButtonClick(v);
    }
}
