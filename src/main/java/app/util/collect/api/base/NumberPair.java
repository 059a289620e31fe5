/*
 * Holds two Number values in final fields; the accessors return those same objects, and nothing
 * rejects null.
 */
package app.util.collect.api.base;

/**
 * Two numbers.
 */
public class NumberPair {
    public final Number first;
    public final Number second;

    public NumberPair(Number first, Number second) {
        this.first = first;
        this.second = second;
    }

    public Number first() {
        return first;
    }

    public Number second() {
        return second;
    }
}
