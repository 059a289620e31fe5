package app.live.core.show.play.gift.box.panel.tab;

import android.view.View;

import app.live.core.show.play.gift.box.panel.tab.page.base.BaseGiftPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift box's tabs: the normal gifts' tab, and each gift tab's button, which shows that tab's
 * panel in place of the others.
 */
public class GiftPanelTabHost {
    public final GiftPanelController controller = new GiftPanelController();
    public final List<BaseGiftPanel> panels = new ArrayList<>();
    public View normalPanel;

    /** The normal tab's button shows the normal gifts' panel again. */
    public void attach(View normalTab, View normalPanel) {
        this.normalPanel = normalPanel;
        normalTab.setOnClickListener(v -> select(null));
    }

    public void addPanel(BaseGiftPanel panel, View tabButton) {
        panels.add(panel);
        tabButton.setOnClickListener(v -> select(panel));
    }

    public void removePanel(BaseGiftPanel panel) {
        panels.remove(panel);
    }

    /** Shows the panel, or the normal gifts for none. */
    public void select(BaseGiftPanel selected) {
        normalPanel.setVisibility(selected == null ? View.VISIBLE : View.GONE);
        for (BaseGiftPanel panel : panels) {
            panel.onVisibilityChanged(panel == selected);
        }
    }
}
