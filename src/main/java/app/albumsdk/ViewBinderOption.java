package app.albumsdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Which view binder the album uses for each of its parts (by the part's base binder class).
 */
public class ViewBinderOption implements Serializable {
    public final Map<Class, Class> viewBinderMap = new HashMap<>();
}
