package androidx.core.util;

import java.util.Objects;

/** Stand-in for androidx.core's Pair (an AAR): two values, compared by value. */
public class Pair<F, S> {
    public final F first;
    public final S second;

    /**
     * Lacks androidx's toString and create(), so Object.toString applies.
     */
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
}
