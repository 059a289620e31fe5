package app.main.core.camera.record.base;

import java.util.EnumSet;
import java.util.Set;

import app.project.event.MagicEvent;

/**
 * The record page's panels open now (magic faces, filters, prettify, ...).
 */
public class PanelState {
    public final Set<MagicEvent.EventSourceType> visible = EnumSet.noneOf(MagicEvent.EventSourceType.class);
    /** A panel is open. */
    public boolean showing;

    public void update(MagicEvent event) {
        if (event.shown) {
            visible.add(event.sourceType);
        } else {
            visible.remove(event.sourceType);
        }
        showing = !visible.isEmpty();
    }

    public int getVisibleCount() {
        return visible.size();
    }
}
