/*
 * Keeps a draft element's named string attributes in insertion order, built through Builder; put
 * and mergeFrom overwrite an existing name in place and keep its original position.
 */
package com.kuaishou.edit.draft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of an edit draft's element, by name.
 */
public class Attributes {
    public final Map<String, String> values;

    private Attributes(Map<String, String> values) {
        this.values = values;
    }

    /**
     * Starts from a copy of the given attributes' entries, in their order.
     */
    public static Builder newBuilder(Attributes attributes) {
        Builder builder = new Builder();
        builder.values.putAll(attributes.values);
        return builder;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public Builder put(String name, String value) {
            values.put(name, value);
            return this;
        }

        /**
         * The other's attributes replace those of the same name.
         */
        public Builder mergeFrom(Attributes other) {
            values.putAll(other.values);
            return this;
        }

        public Attributes buildPartial() {
            // Copies the builder's map, so later puts on the builder do not reach attributes
            // already built.
            return new Attributes(new LinkedHashMap<>(values));
        }
    }
}
