/*
 * Holds a draft's beauty settings as a list of items, each a single float value, made with nested
 * builders; Beauty.Builder collects items in the order added, and build copies them into a
 * read-only list.
 */
package com.kuaishou.edit.draft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The beauty settings of an edit draft: one value per item.
 */
public class Beauty {
    public final List<Item> items;

    private Beauty(List<Item> items) {
        // The wrapper makes add and remove on items throw UnsupportedOperationException.
        this.items = Collections.unmodifiableList(items);
    }

    public static class Item {
        public final float value;

        private Item(float value) {
            this.value = value;
        }

        public static class Builder {
            /**
             * Stays 0 when setValue is never called.
             */
            private float value;

            public Builder setValue(float value) {
                this.value = value;
                return this;
            }

            public Item build() {
                return new Item(value);
            }
        }
    }

    public static class Builder {
        private final List<Item> items = new ArrayList<>();

        public Builder addItem(Item item) {
            items.add(item);
            return this;
        }

        public Beauty build() {
            // Copies the list, so the built settings do not change when the builder gets more
            // items.
            return new Beauty(new ArrayList<>(items));
        }
    }
}
