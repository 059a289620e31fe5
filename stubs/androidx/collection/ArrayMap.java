package androidx.collection;

import java.util.HashMap;

/** Stand-in for androidx.collection's ArrayMap (an AAR here): a hash map under the androidx name. */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
