package app.detail.player.quality;

import com.kwai.feed.player.ui.KwaiXfControlPanel;

import lib.player.ui.model.QualityItem;

/** A quality picked on the control panel is applied; the list's closing is logged. */
public class QualityPanelListener implements KwaiXfControlPanel.PanelListener {
    private final DetailQualityPresenter presenter;

    public QualityPanelListener(DetailQualityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQualityPicked(QualityItem item) {
        presenter.applyQuality(item);
    }

    @Override
    public void onQualityPanelDismiss() {
        presenter.dismissQualityPanel();
    }
}
