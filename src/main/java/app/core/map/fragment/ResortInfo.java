package app.core.map.fragment;

import app.core.map.listener.PlaceEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The resort state the map pages share: who hears a move of the map's place, and who hears the
 * resort info change.
 */
public class ResortInfo {
    public final List<PlaceEventListener> placeEventListeners = new ArrayList<>();
    public final List<UpdateListener> updateListeners = new ArrayList<>();

    /** Hears the resort info change. */
    public interface UpdateListener {
        void onResortInfoUpdated();
    }

    /** Tells the update listeners the resort info changed. */
    public void notifyUpdated() {
        for (UpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onResortInfoUpdated();
        }
    }
}
