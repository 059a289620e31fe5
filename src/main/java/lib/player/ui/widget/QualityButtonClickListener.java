package lib.player.ui.widget;

import android.view.View;

import com.kwai.feed.player.ui.KwaiXfControlPanel;

/** A tap on the quality button opens the quality list, or closes it when it is open. */
public class QualityButtonClickListener implements View.OnClickListener {
    private final KwaiXfControlPanel controlPanel;

    public QualityButtonClickListener(KwaiXfControlPanel controlPanel) {
        this.controlPanel = controlPanel;
    }

    @Override
    public void onClick(View view) {
        controlPanel.toggleQualityPanel(view);
    }
}
