package shared.util.collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Unmodifiable copies of maps, which later changes to the source do not reach. */
public final class FrozenMaps {
    private FrozenMaps() {
    }

    public static <K, V> Map<K, V> copyOf(Map<? extends K, ? extends V> map) {
        return Collections.unmodifiableMap(new HashMap<K, V>(map));
    }
}
