package app.base.main.camera.record.handler;

import java.util.EnumSet;
import java.util.Set;

import app.live.tab.icon.RecordType;
import app.magic.event.MagicEffectEvent;
import app.project.event.MagicEvent;

/**
 * Follows the record page's panels (magic faces, filters, prettify, ...) for one record type:
 * which are open now, and how often one was opened.
 */
public class MagicGuideEventHandler {
    public final RecordType recordType;
    public final Set<MagicEvent.EventSourceType> shownPanels = EnumSet.noneOf(MagicEvent.EventSourceType.class);
    public int shownCount;

    public MagicGuideEventHandler(RecordType recordType) {
        this.recordType = recordType;
    }

    /** Takes a panel's opening or closing into account. */
    public void onEvent(MagicEvent event) {
        if (event.recordType != recordType) {
            return;
        }
        if (event.shown) {
            if (shownPanels.add(event.sourceType)) {
                shownCount++;
            }
        } else {
            shownPanels.remove(event.sourceType);
        }
    }

    public void onMagicEvent(MagicEvent event) {
        onEvent(event);
    }

    public void handle(MagicEffectEvent event) {
        if (event instanceof MagicEvent) {
            onEvent((MagicEvent) event);
        }
    }

    public boolean isAnyPanelShown() {
        return !shownPanels.isEmpty();
    }

    public int getShownCount() {
        return shownCount;
    }

    /** A panel covers the page now, so what shows over it should close. */
    public boolean shouldClose(MagicEffectEvent event) {
        return isAnyPanelShown();
    }

    /** No panel covers the page, so a guide on it may stay. */
    public boolean shouldKeepGuide(MagicEvent event) {
        return !isAnyPanelShown();
    }
}
