package app.magic.data.selection;

import java.util.HashMap;
import java.util.Map;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * The magic face selected in each panel (by the panel's source name).
 */
public final class SelectionHolder {
    private SelectionHolder() {
    }

    /** Keeps each panel's selection; a null face clears it. */
    public static final class EventDispatcher {
        public static final EventDispatcher INSTANCE = new EventDispatcher();
        public final Map<String, MagicEmoji.MagicFace> selections = new HashMap<>();

        public synchronized void dispatch(String source, MagicEmoji.MagicFace face) {
            if (face == null) {
                selections.remove(source);
            } else {
                selections.put(source, face);
            }
        }

        public synchronized MagicEmoji.MagicFace get(String source) {
            return selections.get(source);
        }
    }
}
