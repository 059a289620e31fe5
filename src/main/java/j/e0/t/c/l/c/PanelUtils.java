package j.e0.t.c.l.c;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide panels shown now.
 */
public class PanelUtils {
    static final List<GuidePanel> showingPanels = new ArrayList<>();

    public static boolean isAnyPanelShowing() {
        return !showingPanels.isEmpty();
    }
}
