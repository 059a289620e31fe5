package j.e0.t.c.l.c;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide panels shown now.
 */
public class PanelUtils {
    static final List<GuidePanel> showingPanels = new ArrayList<>();

    /** A panel of an activity that has gone is no longer showing. */
    public static boolean isAnyPanelShowing() {
        showingPanels.removeIf(panel -> panel.context.isFinishing() || panel.context.isDestroyed());
        return !showingPanels.isEmpty();
    }
}
