package app.core.feature.record.camera;

import java.util.ArrayList;
import java.util.List;

import app.edit.draft.core.DraftHolder;
import app.edit.draft.core.event.RecordStateEvent;

/**
 * The record state a workspace draft holds: the drafts of what was shot and of its cover.
 */
public final class RecordStateUtils {
    private RecordStateUtils() {
    }

    public static State getState(RecordStateEvent event) {
        return new State(event);
    }

    public static class State {
        public final RecordStateEvent event;

        State(RecordStateEvent event) {
            this.event = event;
        }

        public Iterable<DraftHolder<Object>> getItems() {
            List<DraftHolder<Object>> items = new ArrayList<>();
            items.add(event.getDraft());
            items.add(event.getCoverHolder());
            return items;
        }
    }
}
