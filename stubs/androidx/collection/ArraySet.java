package androidx.collection;

import java.util.HashSet;

/** Stand-in for androidx.collection's ArraySet (an AAR here): a hash set under the androidx name. */
public class ArraySet<E> extends HashSet<E> {
    public ArraySet(int capacity) {
        super(Math.max(capacity, 1));
    }
}
