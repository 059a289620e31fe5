/*
 * Raw singleton Comparator for FactoryEntry objects that defers to
 * ProviderRegistry.compareEntries, putting higher minSdk first; any other element type fails with
 * ClassCastException.
 */
package app.factory;

import java.util.Comparator;

public final class FactoryPriorityComparator implements Comparator {
    public static final FactoryPriorityComparator instance =
            new FactoryPriorityComparator();

    private FactoryPriorityComparator() {
    }

    public final int compare(Object o1, Object o2) {
        FactoryEntry e1 = (FactoryEntry) o1;
        FactoryEntry e2 = (FactoryEntry) o2;
        return ProviderRegistry.compareEntries(e1, e2);
    }
}
