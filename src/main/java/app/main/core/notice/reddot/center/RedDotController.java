package app.main.core.notice.reddot.center;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.config.RemoteConfig;

/**
 * The notice center's red dots by id: those the server's startup value "redDotIds" (a JSON array
 * of ids) lists show; each id's listeners are told when its dot shows or hides.
 */
public class RedDotController {
    private final SparseArray<List<RedDotListener>> listeners = new SparseArray<>();
    private int[] shown;

    public synchronized boolean isShowing(int id) {
        if (shown == null) {
            shown = RemoteConfig.getValue("redDotIds", int[].class, new int[0]);
        }
        for (int showing : shown) {
            if (showing == id) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addListener(int id, RedDotListener listener) {
        List<RedDotListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(int id, RedDotListener listener) {
        List<RedDotListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }
}
