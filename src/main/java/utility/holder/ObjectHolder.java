package utility.holder;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed from one page to the next by key (an object too large for an intent): put gives
 * the key, get answers the object while the app lives.
 */
public class ObjectHolder {
    private static final Map<Application, ObjectHolder> HOLDERS = new HashMap<>();
    private final Map<Integer, Object> objects = new HashMap<>();
    private int nextKey = 1;

    public static synchronized ObjectHolder from(Application application) {
        ObjectHolder holder = HOLDERS.get(application);
        if (holder == null) {
            holder = new ObjectHolder();
            HOLDERS.put(application, holder);
        }
        return holder;
    }

    public synchronized int put(Object object) {
        int key = nextKey++;
        objects.put(key, object);
        return key;
    }

    /** The object kept under the key (null for none); the asking page is the activity. */
    public synchronized Object get(int key, Activity activity) {
        return objects.get(key);
    }
}
