package app.live.core.entry.model;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

import app.live.core.entry.callback.LiveTypeManager;
import app.live.core.flame.entry.FlameConfig;

/**
 * The live entry page's state its presenters share: its flags (1 a cover is shown, 6 the "more"
 * button is out), its panel state, the kind of live chosen and the page.
 */
public class LiveEntryModel {
    public final FlagStore flagStore = new FlagStore();
    public final EntryState entryState = new EntryState();
    public final LiveTypeManager liveTypeProvider = new LiveTypeManager();
    public final ExtraState extraState = new ExtraState();
    public final FlameConfig flameStatus = new FlameConfig();
    /** 1 when the anchor comes back to the entry from a live stream. */
    public int entryMode;
    public boolean expanded;
    public Object fragment;
    public Object voiceCommentInfo;
    public Object roomInfo;

    public boolean isExpanded() {
        return expanded;
    }

    public interface FlagListener {
        void onFlagChanged(boolean value);
    }

    /** Numbered flags of the page; a listener hears its flag's changes. */
    public static class FlagStore {
        public final SparseBooleanArray flags = new SparseBooleanArray();
        public final SparseArray<List<FlagListener>> listeners = new SparseArray<>();

        public boolean getFlag(int flag) {
            return flags.get(flag);
        }

        public void setFlag(int flag, boolean value) {
            boolean changed = flags.get(flag) != value;
            flags.put(flag, value);
            List<FlagListener> flagListeners = listeners.get(flag);
            if (changed && flagListeners != null) {
                for (FlagListener listener : new ArrayList<>(flagListeners)) {
                    listener.onFlagChanged(value);
                }
            }
        }

        public void setFlagValue(int flag, boolean value) {
            setFlag(flag, value);
        }

        public void registerListener(int flag, FlagListener listener) {
            if (listeners.get(flag) == null) {
                listeners.put(flag, new ArrayList<>());
            }
            listeners.get(flag).add(listener);
        }
    }

    /** What the page shows now: 0 nothing over it, 8 the "more" panel. */
    public static class EntryState {
        public int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    /** The extra option of the page (its switch in the "more" panel). */
    public static class ExtraState {
        public boolean enabled;
        public boolean checked;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
