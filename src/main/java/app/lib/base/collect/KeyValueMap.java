package app.lib.base.collect;

import java.util.LinkedHashMap;

/**
 * Values by key, in the order they were put.
 */
public class KeyValueMap extends LinkedHashMap<String, Object> {
}
