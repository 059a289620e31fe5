package app.live.core.show.play.gift.box.panel.tab;

import android.view.View;

import app.live.core.show.play.gift.box.panel.tab.page.base.BaseGiftPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift box's tabs: the normal gifts' tab, and each gift tab's button, which shows that tab's
 * panel in place of the others; the shown tab's button is selected.
 */
public class GiftPanelTabHost {
    public final GiftPanelController controller = new GiftPanelController();
    public final List<BaseGiftPanel> panels = new ArrayList<>();
    public final Map<BaseGiftPanel, View> tabButtons = new HashMap<>();
    public View normalPanel;
    public View normalTab;

    /** The normal tab's button shows the normal gifts' panel again. */
    public void attach(View normalTab, View normalPanel) {
        this.normalPanel = normalPanel;
        this.normalTab = normalTab;
        normalTab.setSelected(normalPanel.getVisibility() == View.VISIBLE);
        normalTab.setOnClickListener(v -> select(null));
    }

    public void addPanel(BaseGiftPanel panel, View tabButton) {
        panels.add(panel);
        tabButtons.put(panel, tabButton);
        tabButton.setOnClickListener(v -> select(panel));
    }

    public void removePanel(BaseGiftPanel panel) {
        panels.remove(panel);
        tabButtons.remove(panel);
    }

    /** Shows the panel, or the normal gifts for none. */
    public void select(BaseGiftPanel selected) {
        normalPanel.setVisibility(selected == null ? View.VISIBLE : View.GONE);
        normalTab.setSelected(selected == null);
        for (BaseGiftPanel panel : panels) {
            tabButtons.get(panel).setSelected(panel == selected);
            panel.onVisibilityChanged(panel == selected);
        }
    }
}
