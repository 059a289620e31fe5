package app.detail.player.quality;

import android.view.View;

/** A tap on the quality switch opens the quality list. */
public class QualitySwitchClickListener implements View.OnClickListener {
    private final DetailQualityPresenter presenter;

    public QualitySwitchClickListener(DetailQualityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onQualityClick(view);
    }
}
