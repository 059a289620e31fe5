package app.encoding.core.name.index;

import java.util.HashMap;
import java.util.Map;

/**
 * Numbers the keys of an encoded document in the order they are first met.
 */
public class KeyIndex {
    private final Map<String, Integer> indexes = new HashMap<>();

    public int indexOf(String key) {
        Integer index = indexes.get(key);
        if (index == null) {
            index = indexes.size();
            indexes.put(key, index);
        }
        return index;
    }
}
