package lib.player.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.view.Gravity;
import android.view.ViewGroup;

import com.kwai.feed.player.ui.KwaiXfControlPanel;

import lib.player.ui.model.QualityItem;

/**
 * The quality list of a player's control panel: shown over the panel, above its progress bar and
 * quality button, a pick selects the quality on the panel, which tells its listeners.
 */
public class ControlPanelQualityListPanel extends QualityListPanel {
    public final KwaiXfControlPanel controlPanel;

    public ControlPanelQualityListPanel(KwaiXfControlPanel controlPanel, ViewGroup host) {
        super(controlPanel.getContext());
        this.controlPanel = controlPanel;
        host.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    /** The list stands on the progress bar's top, so it covers neither the bar nor the quality button. */
    @Override
    public void show() {
        ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin = controlPanel.bottomProgressView.getHeight();
        super.show();
    }

    @Override
    public void onItemClicked(View itemView, QualityItem item) {
        super.onItemClicked(itemView, item);
        controlPanel.onQualityPicked(item);
    }
}
