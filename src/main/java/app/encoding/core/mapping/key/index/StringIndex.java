package app.encoding.core.mapping.key.index;

import java.util.ArrayList;
import java.util.List;

/**
 * The strings of an encoded document, each stored once, by position.
 */
public class StringIndex {
    private final List<String> strings = new ArrayList<>();

    public int indexOf(String value) {
        int index = strings.indexOf(value);
        if (index < 0) {
            strings.add(value);
            index = strings.size() - 1;
        }
        return index;
    }
}
