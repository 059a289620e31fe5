package live.notification;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The room's pendant area: the pendants' views it shows, found by their pendant's id. */
public class PendantViewRegistry {
    public final ViewGroup container;
    public final List<PendantItem> items = new ArrayList<>();

    public PendantViewRegistry(ViewGroup container) {
        this.container = container;
    }

    public List<PendantItem> getViews(String pendantId) {
        List<PendantItem> found = new ArrayList<>();
        for (PendantItem item : items) {
            if (pendantId.equals(item.getPendantId())) {
                found.add(item);
            }
        }
        return found;
    }

    public void addView(PendantItem item) {
        items.add(item);
        container.addView(item.getView());
    }

    /** Takes the view out and puts it back on top (an updated pendant shows above the others). */
    public void removeView(PendantItem item) {
        container.removeView(item.getView());
        container.addView(item.getView());
    }

    public void removeViewsFor(String pendantId) {
        for (PendantItem item : getViews(pendantId)) {
            items.remove(item);
            container.removeView(item.getView());
        }
    }
}
